package org.jalrenor.access.proto.generated;

/**
 * <pre>
 * this message is deprecated
 * only one of the options inside identifier oneof can be used
 *</pre>
 *
 * Protobuf type {@code jfrog.ListPermissionsRequest}
 */
@java.lang.Deprecated public interface ListPermissionsRequestOrBuilder extends
    // @@protoc_insertion_point(interface_extends:jfrog.ListPermissionsRequest)
    com.google.protobuf.MessageOrBuilder {

  /**
   * <code>.jfrog.PermissionsIds permissionsIds = 1 [deprecated = true];</code>
   * @return Whether the permissionsIds field is set.
   */
  boolean hasPermissionsIds();
  /**
   * <code>.jfrog.PermissionsIds permissionsIds = 1 [deprecated = true];</code>
   * @return The permissionsIds.
   */
  org.jalrenor.access.proto.generated.PermissionsIds getPermissionsIds();
  /**
   * <code>.jfrog.PermissionsIds permissionsIds = 1 [deprecated = true];</code>
   */
  org.jalrenor.access.proto.generated.PermissionsIdsOrBuilder getPermissionsIdsOrBuilder();

  /**
   * <code>.jfrog.UsersGroupsNames usersGroupsNames = 2 [deprecated = true];</code>
   * @return Whether the usersGroupsNames field is set.
   */
  boolean hasUsersGroupsNames();
  /**
   * <code>.jfrog.UsersGroupsNames usersGroupsNames = 2 [deprecated = true];</code>
   * @return The usersGroupsNames.
   */
  org.jalrenor.access.proto.generated.UsersGroupsNames getUsersGroupsNames();
  /**
   * <code>.jfrog.UsersGroupsNames usersGroupsNames = 2 [deprecated = true];</code>
   */
  org.jalrenor.access.proto.generated.UsersGroupsNamesOrBuilder getUsersGroupsNamesOrBuilder();

  /**
   * <code>.jfrog.DisplayNameAndResourceType displayNameAndResourceType = 3 [deprecated = true];</code>
   * @return Whether the displayNameAndResourceType field is set.
   */
  boolean hasDisplayNameAndResourceType();
  /**
   * <code>.jfrog.DisplayNameAndResourceType displayNameAndResourceType = 3 [deprecated = true];</code>
   * @return The displayNameAndResourceType.
   */
  org.jalrenor.access.proto.generated.DisplayNameAndResourceType getDisplayNameAndResourceType();
  /**
   * <code>.jfrog.DisplayNameAndResourceType displayNameAndResourceType = 3 [deprecated = true];</code>
   */
  org.jalrenor.access.proto.generated.DisplayNameAndResourceTypeOrBuilder getDisplayNameAndResourceTypeOrBuilder();

  /**
   * Reports which one of permissionsIds, usersGroupsNames or displayNameAndResourceType is set.
   * They share one oneof, so setting one clears the others. When none is set it returns the
   * not-set case, and each getter above then yields its default instance rather than null. Check
   * this value or the has-methods before reading a member, because a getter alone cannot tell an
   * unset field from an empty one.
   */
  public org.jalrenor.access.proto.generated.ListPermissionsRequest.ListPermissionsParametersCase getListPermissionsParametersCase();
}
