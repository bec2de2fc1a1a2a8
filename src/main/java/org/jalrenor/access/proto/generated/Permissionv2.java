/*
 * Builds the protobuf file descriptor for a schema with two message types once, when the class
 * loads. It then caches each message's descriptor and reflective field accessor table in static
 * fields, which generated message classes in this package read. The static block must run in
 * order: it builds the file descriptor first, and the per-message lookups read it back through
 * getDescriptor.
 */
package org.jalrenor.access.proto.generated;

public final class Permissionv2 {
  private Permissionv2() {}
  /**
   * The schema declares no extensions, so this adds nothing to the registry.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }

  /**
   * Delegates to the lite overload, since ExtensionRegistry is a subtype of ExtensionRegistryLite.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistry registry) {
    registerAllExtensions(
        (com.google.protobuf.ExtensionRegistryLite) registry);
  }
  /**
   * Descriptor and accessor-table pairs, one per message type, assigned only in the static block
   * below.
   */
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_com_jalrenor_access_v2_permission_DeleteResourceRequest_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_com_jalrenor_access_v2_permission_DeleteResourceRequest_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_com_jalrenor_access_v2_permission_DeleteResourceResponse_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_com_jalrenor_access_v2_permission_DeleteResourceResponse_fieldAccessorTable;

  public static com.google.protobuf.Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  private static  com.google.protobuf.Descriptors.FileDescriptor
      descriptor;
  static {
    // Serialized descriptor bytes split across string pieces; internalBuildGeneratedFileFrom joins
    // and parses them.
    java.lang.String[] descriptorData = {
      "\n\022permissionv2.proto\022!com.jalrenor.acces" +
      "s.v2.permission\"E\n\025DeleteResourceRequest" +
      "\022\025\n\rresource_type\030\001 \001(\t\022\025\n\rresource_name" +
      "\030\002 \001(\t\"\030\n\026DeleteResourceResponse2\240\001\n\024Per" +
      "missionResourceV2\022\207\001\n\016DeleteResource\0228.c" +
      "om.jalrenor.access.v2.permission.DeleteR" +
      "esourceRequest\0329.com.jalrenor.access.v2." +
      "permission.DeleteResourceResponse\"\000B5\n#o" +
      "rg.jalrenor.access.proto.generatedB\014Perm" +
      "issionv2P\001b\006proto3"
    };
    descriptor = com.google.protobuf.Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new com.google.protobuf.Descriptors.FileDescriptor[] {
        });
    // Index 0 follows message declaration order in the schema, so reordering messages there would
    // shift these indexes.
    internal_static_com_jalrenor_access_v2_permission_DeleteResourceRequest_descriptor =
      getDescriptor().getMessageTypes().get(0);
    internal_static_com_jalrenor_access_v2_permission_DeleteResourceRequest_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_com_jalrenor_access_v2_permission_DeleteResourceRequest_descriptor,
        new java.lang.String[] { "ResourceType", "ResourceName", });
    internal_static_com_jalrenor_access_v2_permission_DeleteResourceResponse_descriptor =
      getDescriptor().getMessageTypes().get(1);
    internal_static_com_jalrenor_access_v2_permission_DeleteResourceResponse_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_com_jalrenor_access_v2_permission_DeleteResourceResponse_descriptor,
        new java.lang.String[] { });
  }


}
