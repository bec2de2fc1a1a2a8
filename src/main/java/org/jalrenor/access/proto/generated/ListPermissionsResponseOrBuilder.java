package org.jalrenor.access.proto.generated;

/**
 * <pre>
 * this message is deprecated
 *</pre>
 *
 * Protobuf type {@code jfrog.ListPermissionsResponse}
 */
@java.lang.Deprecated public interface ListPermissionsResponseOrBuilder extends
    // @@protoc_insertion_point(interface_extends:jfrog.ListPermissionsResponse)
    com.google.protobuf.MessageOrBuilder {

  /**
   * <code>repeated .jfrog.Permission permissions = 1 [deprecated = true];</code>
   */
  java.util.List<org.jalrenor.access.proto.generated.Permission> 
      getPermissionsList();
  /**
   * <code>repeated .jfrog.Permission permissions = 1 [deprecated = true];</code>
   */
  org.jalrenor.access.proto.generated.Permission getPermissions(int index);
  /**
   * <code>repeated .jfrog.Permission permissions = 1 [deprecated = true];</code>
   */
  int getPermissionsCount();
  /**
   * <code>repeated .jfrog.Permission permissions = 1 [deprecated = true];</code>
   */
  java.util.List<? extends org.jalrenor.access.proto.generated.PermissionOrBuilder> 
      getPermissionsOrBuilderList();
  /**
   * <code>repeated .jfrog.Permission permissions = 1 [deprecated = true];</code>
   */
  org.jalrenor.access.proto.generated.PermissionOrBuilder getPermissionsOrBuilder(
      int index);
}
