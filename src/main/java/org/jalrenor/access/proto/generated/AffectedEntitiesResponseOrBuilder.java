package org.jalrenor.access.proto.generated;

/**
 * The AffectedEntitiesResponse message is used to pass an affected entities from Access to responsive service
 * The three lists are affected entities meaning specific entities are added/removed/updated
 *
 * Protobuf type {@code jfrog.AffectedEntitiesResponse}
 */
public interface AffectedEntitiesResponseOrBuilder extends
    // @@protoc_insertion_point(interface_extends:jfrog.AffectedEntitiesResponse)
    com.google.protobuf.MessageOrBuilder {

  /**
   * <pre>
   * affected permissions IDs
   *</pre>
   *
   * <code>repeated string permissionIds = 1;</code>
   * @return A list containing the permissionIds.
   */
  java.util.List<java.lang.String>
      getPermissionIdsList();
  /**
   * <pre>
   * affected permissions IDs
   *</pre>
   *
   * <code>repeated string permissionIds = 1;</code>
   * @return The count of permissionIds.
   */
  int getPermissionIdsCount();
  /**
   * <pre>
   * affected permissions IDs
   *</pre>
   *
   * <code>repeated string permissionIds = 1;</code>
   * @param index The index of the element to return.
   * @return The permissionIds at the given index.
   */
  java.lang.String getPermissionIds(int index);
  /**
   * <pre>
   * affected permissions IDs
   *</pre>
   *
   * <code>repeated string permissionIds = 1;</code>
   * @param index The index of the value to return.
   * @return The bytes of the permissionIds at the given index.
   */
  com.google.protobuf.ByteString
      getPermissionIdsBytes(int index);

  /**
   * <pre>
   * affected users names
   *</pre>
   *
   * <code>repeated string userNames = 2;</code>
   * @return A list containing the userNames.
   */
  java.util.List<java.lang.String>
      getUserNamesList();
  /**
   * <pre>
   * affected users names
   *</pre>
   *
   * <code>repeated string userNames = 2;</code>
   * @return The count of userNames.
   */
  int getUserNamesCount();
  /**
   * <pre>
   * affected users names
   *</pre>
   *
   * <code>repeated string userNames = 2;</code>
   * @param index The index of the element to return.
   * @return The userNames at the given index.
   */
  java.lang.String getUserNames(int index);
  /**
   * <pre>
   * affected users names
   *</pre>
   *
   * <code>repeated string userNames = 2;</code>
   * @param index The index of the value to return.
   * @return The bytes of the userNames at the given index.
   */
  com.google.protobuf.ByteString
      getUserNamesBytes(int index);

  /**
   * <pre>
   * affected groups names
   *</pre>
   *
   * <code>repeated string groupNames = 3;</code>
   * @return A list containing the groupNames.
   */
  java.util.List<java.lang.String>
      getGroupNamesList();
  /**
   * <pre>
   * affected groups names
   *</pre>
   *
   * <code>repeated string groupNames = 3;</code>
   * @return The count of groupNames.
   */
  int getGroupNamesCount();
  /**
   * <pre>
   * affected groups names
   *</pre>
   *
   * <code>repeated string groupNames = 3;</code>
   * @param index The index of the element to return.
   * @return The groupNames at the given index.
   */
  java.lang.String getGroupNames(int index);
  /**
   * <pre>
   * affected groups names
   *</pre>
   *
   * <code>repeated string groupNames = 3;</code>
   * @param index The index of the value to return.
   * @return The bytes of the groupNames at the given index.
   */
  com.google.protobuf.ByteString
      getGroupNamesBytes(int index);

  /**
   * <pre>
   * the type of the affected entities - ADDED / REMOVED / UPDATED
   *</pre>
   *
   * <code>.jfrog.AffectedEntitiesType type = 4;</code>
   * @return The enum numeric value on the wire for type.
   */
  int getTypeValue();
  /**
   * <pre>
   * the type of the affected entities - ADDED / REMOVED / UPDATED
   *</pre>
   *
   * <code>.jfrog.AffectedEntitiesType type = 4;</code>
   * @return The type.
   */
  org.jalrenor.access.proto.generated.AffectedEntitiesType getType();
}
