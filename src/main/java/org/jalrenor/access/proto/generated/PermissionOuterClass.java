package org.jalrenor.access.proto.generated;

public final class PermissionOuterClass {
  /**
   * Holds only static descriptor state and must not be instantiated.
   */
  private PermissionOuterClass() {}
  /**
   * This file declares no extensions, so there is nothing to add to the registry.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }

  /**
   * This overload only widens to the lite registry, and that overload registers nothing, so
   * calling either one is a no-op for this file.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistry registry) {
    registerAllExtensions(
        (com.google.protobuf.ExtensionRegistryLite) registry);
  }
  /**
   * The descriptor and accessor-table fields below are assigned exactly once, in the static block,
   * and are final; code that reads them before class initialization finishes would see null.
   */
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_com_jalrenor_access_v1_permission_PermissionAction_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_com_jalrenor_access_v1_permission_PermissionAction_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_com_jalrenor_access_v1_permission_Permission_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_com_jalrenor_access_v1_permission_Permission_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_com_jalrenor_access_v1_permission_CreatePermissionsResponse_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_com_jalrenor_access_v1_permission_CreatePermissionsResponse_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_com_jalrenor_access_v1_permission_ListPermissionsResponse_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_com_jalrenor_access_v1_permission_ListPermissionsResponse_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_com_jalrenor_access_v1_permission_ListPermissionsStreamResponse_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_com_jalrenor_access_v1_permission_ListPermissionsStreamResponse_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_com_jalrenor_access_v1_permission_SearchPermissionsResponse_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_com_jalrenor_access_v1_permission_SearchPermissionsResponse_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_com_jalrenor_access_v1_permission_SearchPermissionsResult_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_com_jalrenor_access_v1_permission_SearchPermissionsResult_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_com_jalrenor_access_v1_permission_CreatePermissionsRequest_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_com_jalrenor_access_v1_permission_CreatePermissionsRequest_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_com_jalrenor_access_v1_permission_CreatePermissionRequest_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_com_jalrenor_access_v1_permission_CreatePermissionRequest_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_com_jalrenor_access_v1_permission_UpsertPermissionsRequest_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_com_jalrenor_access_v1_permission_UpsertPermissionsRequest_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_com_jalrenor_access_v1_permission_UpsertPermissionRequest_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_com_jalrenor_access_v1_permission_UpsertPermissionRequest_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_com_jalrenor_access_v1_permission_UpsertPermissionsResponse_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_com_jalrenor_access_v1_permission_UpsertPermissionsResponse_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_com_jalrenor_access_v1_permission_SearchPermissionsRequest_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_com_jalrenor_access_v1_permission_SearchPermissionsRequest_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_com_jalrenor_access_v1_permission_ListPermissionsRequest_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_com_jalrenor_access_v1_permission_ListPermissionsRequest_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_com_jalrenor_access_v1_permission_ListPermissionsStreamRequest_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_com_jalrenor_access_v1_permission_ListPermissionsStreamRequest_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_com_jalrenor_access_v1_permission_PermissionsIds_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_com_jalrenor_access_v1_permission_PermissionsIds_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_com_jalrenor_access_v1_permission_UsersGroupsNames_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_com_jalrenor_access_v1_permission_UsersGroupsNames_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_com_jalrenor_access_v1_permission_DisplayNameAndResourceType_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_com_jalrenor_access_v1_permission_DisplayNameAndResourceType_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_com_jalrenor_access_v1_permission_IdAndResourceType_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_com_jalrenor_access_v1_permission_IdAndResourceType_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_com_jalrenor_access_v1_permission_DeletePermissionsRequest_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_com_jalrenor_access_v1_permission_DeletePermissionsRequest_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_com_jalrenor_access_v1_permission_AffectedEntitiesResponse_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_com_jalrenor_access_v1_permission_AffectedEntitiesResponse_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_com_jalrenor_access_v1_permission_OnPermissionsAffectedRequest_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_com_jalrenor_access_v1_permission_OnPermissionsAffectedRequest_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_com_jalrenor_access_v1_permission_DeletePermissionsResponse_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_com_jalrenor_access_v1_permission_DeletePermissionsResponse_fieldAccessorTable;

  /**
   * Returns the file descriptor built in the static initializer; it is non-null once this class
   * has been initialized.
   */
  public static com.google.protobuf.Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  private static  com.google.protobuf.Descriptors.FileDescriptor
      descriptor;
  static {
    // The serialized descriptor is split into string chunks that are joined before parsing; the
    // split points carry no meaning, but any edit to the bytes changes the schema that every
    // message in this file is built from.
    java.lang.String[] descriptorData = {
      "\n\020permission.proto\022\036com.jfrog.access.v1.p" +
      "ermission\"Y\n\020PermissionAction\022\014\n\004name\030\001 \001" +
      "(\t\0227\n\007actions\030\002 \003(\0162&.com.jalrenor.access.v" +
      "1.permission.Action\"\253\002\n\nPermission\022\n\n\002id" +
      "\030\001 \001(\t\022\024\n\014display_name\030\002 \001(\t\022C\n\rresourc" +
      "e_type\030\003 \001(\0162,.com.jalrenor.access.v1.permis" +
      "sion.ResourceType\022F\n\014user_actions\030\004 \003(\0132" +
      "0.com.jfrog.access.v1.permission.Permissi" +
      "onAction\022G\n\rgroup_actions\030\005 \003(\01320.com.jf" +
      "rog.access.v1.permission.PermissionAction" +
      "\022\023\n\013custom_data\030\006 \001(\t\022\020\n\010implicit\030\007 \001(\010\"" +
      "`\n\031CreatePermissionsResponse\022?\n\013permissi" +
      "ons\030\001 \003(\0132*.com.jalrenor.access.v1.permissi" +
      "on.Permission:\002\030\001\"^\n\027ListPermissionsRespo" +
      "nse\022?\n\013permissions\030\001 \003(\0132*.com.jalrenor.acc" +
      "ess.v1.permission.Permission:\002\030\001\"_\n\035ListP" +
      "ermissionsStreamResponse\022>\n\npermission\030\001 " +
      "\001(\0132*.com.jalrenor.access.v1.permission.Perm" +
      "ission\"\205\001\n\031SearchPermissionsResponse\022L\n\013p" +
      "ermissions\030\001 \003(\01327.com.jfrog.access.v1.pe" +
      "rmission.SearchPermissionsResult\022\026\n\016cont" +
      "inue_state\030\002 \001(\t:\002\030\001\"\225\001\n\027SearchPermissio" +
      "nsResult\022\024\n\014display_name\030\001 \001(\t\022\r\n\005users" +
      "\030\002 \003(\t\022\016\n\006groups\030\003 \003(\t\022E\n\nidAndTypes\030\004 \003" +
      "(\01321.com.jfrog.access.v1.permission.IdAnd" +
      "ResourceType\"l\n\030CreatePermissionsRequest\022" +
      "L\n\013permissions\030\001 \003(\01327.com.jfrog.access." +
      "v1.permission.CreatePermissionRequest:\002\030\001" +
      "\"\232\002\n\027CreatePermissionRequest\022\024\n\014display_" +
      "name\030\001 \001(\t\022C\n\rresource_type\030\002 \001(\0162,.com." +
      "jfrog.access.v1.permission.ResourceType\022F" +
      "\n\014user_actions\030\003 \003(\01320.com.jfrog.access." +
      "v1.permission.PermissionAction\022G\n\rgroup_a" +
      "ctions\030\004 \003(\01320.com.jfrog.access.v1.permi" +
      "ssion.PermissionAction\022\023\n\013custom_data\030\005 " +
      "\001(\t\"h\n\030UpsertPermissionsRequest\022L\n\013permis" +
      "sions\030\001 \003(\01327.com.jfrog.access.v1.permis" +
      "sion.UpsertPermissionRequest\"\232\002\n\027UpsertPe" +
      "rmissionRequest\022\024\n\014display_name\030\001 \001(\t\022C\n" +
      "\rresource_type\030\002 \001(\0162,.com.jalrenor.access." +
      "v1.permission.ResourceType\022F\n\014user_actio" +
      "ns\030\003 \003(\01320.com.jfrog.access.v1.permission" +
      ".PermissionAction\022G\n\rgroup_actions\030\004 \003(\013" +
      "20.com.jfrog.access.v1.permission.Permis" +
      "sionAction\022\023\n\013custom_data\030\005 \001(\t\"\\\n\031Upser" +
      "tPermissionsResponse\022?\n\013permissions\030\001 \003(" +
      "\0132*.com.jalrenor.access.v1.permission.Permis" +
      "sion\"\222\001\n\030SearchPermissionsRequest\022\r\n\005que" +
      "ry\030\001 \001(\t\022\026\n\016continue_state\030\002 \001(\t\022\r\n\005limi" +
      "t\030\003 \001(\005\022<\n\tdirection\030\004 \001(\0162).com.jfrog.a" +
      "ccess.v1.permission.Direction:\002\030\001\"\272\002\n\026Li" +
      "stPermissionsRequest\022I\n\017permissions_ids\030" +
      "\001 \001(\0132..com.jalrenor.access.v1.permission.Pe" +
      "rmissionsIdsH\000\022N\n\022users_groups_names\030\002 \001" +
      "(\01320.com.jfrog.access.v1.permission.Users" +
      "GroupsNamesH\000\022d\n\036display_name_and_resour" +
      "ce_type\030\003 \001(\0132:.com.jalrenor.access.v1.perm" +
      "ission.DisplayNameAndResourceTypeH\000:\002\030\001B" +
      "\033\n\031ListPermissionsParameters\"\203\003\n\034ListPer" +
      "missionsStreamRequest\022I\n\017permissions_ids\030" +
      "\001 \001(\0132..com.jalrenor.access.v1.permission.Pe" +
      "rmissionsIdsH\000\022N\n\022users_groups_names\030\002 \001(" +
      "\01320.com.jfrog.access.v1.permission.UsersG" +
      "roupsNamesH\000\022d\n\036display_name_and_resource" +
      "_type\030\003 \001(\0132:.com.jalrenor.access.v1.permis" +
      "sion.DisplayNameAndResourceTypeH\000\022E\n\rreso" +
      "urce_type\030\004 \001(\0162,.com.jalrenor.access.v1.per" +
      "mission.ResourceTypeH\000B\033\n\031ListPermission" +
      "sParameters\"(\n\016PermissionsIds\022\026\n\016permiss" +
      "ion_ids\030\001 \003(\t\";\n\020UsersGroupsNames\022\022\n\nuse" +
      "r_names\030\001 \003(\t\022\023\n\013group_names\030\002 \003(\t\"w\n\032Di" +
      "splayNameAndResourceType\022\024\n\014display_name" +
      "\030\001 \001(\t\022C\n\rresource_type\030\002 \003(\0162,.com.jfro" +
      "g.access.v1.permission.ResourceType\"d\n\021Id" +
      "AndResourceType\022\n\n\002id\030\001 \001(\t\022C\n\rresource_" +
      "type\030\002 \001(\0162,.com.jalrenor.access.v1.permiss" +
      "ion.ResourceType\"2\n\030DeletePermissionsRequ" +
      "est\022\026\n\016permission_ids\030\001 \003(\t\"\237\001\n\030AffectedE" +
      "ntitiesResponse\022\026\n\016permission_ids\030\001 \003(\t\022\022" +
      "\n\nuser_names\030\002 \003(\t\022\023\n\013group_names\030\003 \003(\t\022B" +
      "\n\004type\030\004 \001(\01624.com.jfrog.access.v1.permi" +
      "ssion.AffectedEntitiesType\"\036\n\034OnPermissio" +
      "nsAffectedRequest\"\033\n\031DeletePermissionsRe" +
      "sponse*\227\003\n\014ResourceType\022\024\n\020NO_RESOURCE_T" +
      "YPE\020\000\022\010\n\004REPO\020\001\022\t\n\005BUILD\020\002\022\022\n\016RELEASE_BU" +
      "NDLE\020\003\022\017\n\013DESTINATION\020\004\022\016\n\006POLICY\020\005\032\002\010\001\022" +
      "\023\n\017PIPELINE_SOURCE\020\006\022\030\n\024PIPELINE_INTEGRA" +
      "TION\020\007\022\026\n\022PIPELINE_NODE_POOL\020\010\022\017\n\013XRAY_S" +
      "OURCE\020\t\022\014\n\010ARTIFACT\020\n\022\014\n\010ML_MODEL\020\013\022\021\n\rM" +
      "L_FEATURESET\020\014\022\021\n\rML_DATASOURCE\020\r\022\r\n\tML_" +
      "SECRET\020\016\022\022\n\016ML_RUNTIME_ENV\020\017\022\017\n\013APPLICAT" +
      "ION\020\020\022\037\n\033CURATION_POLICY_ENFORCEMENT\020\021\022\027" +
      "\n\023APPLICATION_VERSION\020\022\022\023\n\017APPTRUST_POLI" +
      "CY\020\023\022\n\n\006SYSTEM\020\024*\265\001\n\006Action\022\r\n\tNO_ACTION" +
      "\020\000\022\010\n\004READ\020\001\022\014\n\010ANNOTATE\020\002\022\n\n\006DEPLOY\020\003\022" +
      "\n\n\006DELETE\020\004\022\n\n\006MANAGE\020\005\022\022\n\016MANAGE_XRAY_M" +
      "D\020\006\022\026\n\016MANAGE_WATCHES\020\007\032\002\010\001\022\016\n\nDISTRIBUT" +
      "E\020\010\022\027\n\017MANAGE_POLICIES\020\t\032\002\010\001\022\013\n\007TRIGGER\020" +
      "\n*\036\n\tDirection\022\007\n\003ASC\020\000\022\010\n\004DESC\020\001*M\n\024Aff" +
      "ectedEntitiesType\022\016\n\nINVALIDATE\020\000\022\025\n\021FUL" +
      "L_INVALIDATION\020\001\022\016\n\nKEEP_ALIVE\020\0022\211\010\n\022Perm" +
      "issionResource\022\215\001\n\021CreatePermissions\0228.c" +
      "om.jfrog.access.v1.permission.CreatePermi" +
      "ssionsRequest\0329.com.jfrog.access.v1.permi" +
      "ssion.CreatePermissionsResponse\"\003\210\002\001\022\207\001\n" +
      "\017ListPermissions\0226.com.jfrog.access.v1.p" +
      "ermission.ListPermissionsRequest\0327.com.jf" +
      "rog.access.v1.permission.ListPermissionsR" +
      "esponse\"\003\210\002\001\022\215\001\n\021SearchPermissions\0228.co" +
      "m.jfrog.access.v1.permission.SearchPermiss" +
      "ionsRequest\0329.com.jfrog.access.v1.permiss" +
      "ion.SearchPermissionsResponse\"\003\210\002\001\022\212\001\n\021Up" +
      "sertPermissions\0228.com.jfrog.access.v1.per" +
      "mission.UpsertPermissionsRequest\0329.com.jf" +
      "rog.access.v1.permission.UpsertPermission" +
      "sResponse\"\000\022\212\001\n\021DeletePermissions\0228.com.j" +
      "frog.access.v1.permission.DeletePermissio" +
      "nsRequest\0329.com.jfrog.access.v1.permissio" +
      "n.DeletePermissionsResponse\"\000\022\223\001\n\025OnPermi" +
      "ssionsAffected\022<.com.jalrenor.access.v1.perm" +
      "ission.OnPermissionsAffectedRequest\0328.com" +
      ".jfrog.access.v1.permission.AffectedEntit" +
      "iesResponse\"\0000\001\022\230\001\n\025ListPermissionsStrea" +
      "m\022<.com.jalrenor.access.v1.permission.ListPer" +
      "missionsStreamRequest\032=.com.jalrenor.access." +
      "v1.permission.ListPermissionsStreamRespon" +
      "se\"\0000\001BO\n org.jalrenor.access.proto.generat" +
      "edP\001Z)jfrog.com/jfrog-access-grpc/v7/per" +
      "missionb\006proto3"
    };
    // Builds the file descriptor from the serialized bytes in descriptorData; the empty dependency
    // array means the file imports no other descriptors, so every type it refers to must be
    // declared inside it. A parse failure here fails class initialization, and every message type
    // that reads these statics fails with it.
    descriptor = com.google.protobuf.Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new com.google.protobuf.Descriptors.FileDescriptor[] {
        });
    // Each get(n) index is the position of a message type in the serialized file descriptor, so
    // the order of these assignments must follow the declaration order there; inserting or
    // reordering a message shifts every later index and binds descriptors to the wrong types.
    internal_static_com_jalrenor_access_v1_permission_PermissionAction_descriptor =
      getDescriptor().getMessageTypes().get(0);
    internal_static_com_jalrenor_access_v1_permission_PermissionAction_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_com_jalrenor_access_v1_permission_PermissionAction_descriptor,
        new java.lang.String[] { "Name", "Actions", });
    internal_static_com_jalrenor_access_v1_permission_Permission_descriptor =
      getDescriptor().getMessageTypes().get(1);
    // The names in a FieldAccessorTable are matched by position to the descriptor's fields, so
    // they must list the fields in the same order, in CamelCase, with nothing skipped.
    internal_static_com_jalrenor_access_v1_permission_Permission_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_com_jalrenor_access_v1_permission_Permission_descriptor,
        new java.lang.String[] { "Id", "DisplayName", "ResourceType", "UserActions", "GroupActions", "CustomData", "Implicit", });
    internal_static_com_jalrenor_access_v1_permission_CreatePermissionsResponse_descriptor =
      getDescriptor().getMessageTypes().get(2);
    internal_static_com_jalrenor_access_v1_permission_CreatePermissionsResponse_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_com_jalrenor_access_v1_permission_CreatePermissionsResponse_descriptor,
        new java.lang.String[] { "Permissions", });
    internal_static_com_jalrenor_access_v1_permission_ListPermissionsResponse_descriptor =
      getDescriptor().getMessageTypes().get(3);
    internal_static_com_jalrenor_access_v1_permission_ListPermissionsResponse_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_com_jalrenor_access_v1_permission_ListPermissionsResponse_descriptor,
        new java.lang.String[] { "Permissions", });
    internal_static_com_jalrenor_access_v1_permission_ListPermissionsStreamResponse_descriptor =
      getDescriptor().getMessageTypes().get(4);
    internal_static_com_jalrenor_access_v1_permission_ListPermissionsStreamResponse_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_com_jalrenor_access_v1_permission_ListPermissionsStreamResponse_descriptor,
        new java.lang.String[] { "Permission", });
    internal_static_com_jalrenor_access_v1_permission_SearchPermissionsResponse_descriptor =
      getDescriptor().getMessageTypes().get(5);
    // The response and request for search both carry a ContinueState field; it holds the position
    // to resume from on the next page.
    internal_static_com_jalrenor_access_v1_permission_SearchPermissionsResponse_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_com_jalrenor_access_v1_permission_SearchPermissionsResponse_descriptor,
        new java.lang.String[] { "Permissions", "ContinueState", });
    internal_static_com_jalrenor_access_v1_permission_SearchPermissionsResult_descriptor =
      getDescriptor().getMessageTypes().get(6);
    // IdAndTypes has no underscore in its field name, so its accessor name keeps that exact
    // spelling rather than a split form.
    internal_static_com_jalrenor_access_v1_permission_SearchPermissionsResult_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_com_jalrenor_access_v1_permission_SearchPermissionsResult_descriptor,
        new java.lang.String[] { "DisplayName", "Users", "Groups", "IdAndTypes", });
    internal_static_com_jalrenor_access_v1_permission_CreatePermissionsRequest_descriptor =
      getDescriptor().getMessageTypes().get(7);
    internal_static_com_jalrenor_access_v1_permission_CreatePermissionsRequest_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_com_jalrenor_access_v1_permission_CreatePermissionsRequest_descriptor,
        new java.lang.String[] { "Permissions", });
    internal_static_com_jalrenor_access_v1_permission_CreatePermissionRequest_descriptor =
      getDescriptor().getMessageTypes().get(8);
    // The create and upsert request tables list the same five fields, without the Id and Implicit
    // fields that Permission has; keep the two in step when a field is added to one of them.
    internal_static_com_jalrenor_access_v1_permission_CreatePermissionRequest_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_com_jalrenor_access_v1_permission_CreatePermissionRequest_descriptor,
        new java.lang.String[] { "DisplayName", "ResourceType", "UserActions", "GroupActions", "CustomData", });
    internal_static_com_jalrenor_access_v1_permission_UpsertPermissionsRequest_descriptor =
      getDescriptor().getMessageTypes().get(9);
    internal_static_com_jalrenor_access_v1_permission_UpsertPermissionsRequest_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_com_jalrenor_access_v1_permission_UpsertPermissionsRequest_descriptor,
        new java.lang.String[] { "Permissions", });
    internal_static_com_jalrenor_access_v1_permission_UpsertPermissionRequest_descriptor =
      getDescriptor().getMessageTypes().get(10);
    internal_static_com_jalrenor_access_v1_permission_UpsertPermissionRequest_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_com_jalrenor_access_v1_permission_UpsertPermissionRequest_descriptor,
        new java.lang.String[] { "DisplayName", "ResourceType", "UserActions", "GroupActions", "CustomData", });
    internal_static_com_jalrenor_access_v1_permission_UpsertPermissionsResponse_descriptor =
      getDescriptor().getMessageTypes().get(11);
    internal_static_com_jalrenor_access_v1_permission_UpsertPermissionsResponse_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_com_jalrenor_access_v1_permission_UpsertPermissionsResponse_descriptor,
        new java.lang.String[] { "Permissions", });
    internal_static_com_jalrenor_access_v1_permission_SearchPermissionsRequest_descriptor =
      getDescriptor().getMessageTypes().get(12);
    // SearchPermissionsRequest lists its fields as query, continue state, limit and direction; the
    // table must keep that order so reflective access lines up with the field numbers.
    internal_static_com_jalrenor_access_v1_permission_SearchPermissionsRequest_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_com_jalrenor_access_v1_permission_SearchPermissionsRequest_descriptor,
        new java.lang.String[] { "Query", "ContinueState", "Limit", "Direction", });
    internal_static_com_jalrenor_access_v1_permission_ListPermissionsRequest_descriptor =
      getDescriptor().getMessageTypes().get(13);
    // The trailing "ListPermissionsParameters" entry names the oneof that holds the three selector
    // fields before it, so at most one of those fields is set at a time; its entry belongs after
    // the plain fields.
    internal_static_com_jalrenor_access_v1_permission_ListPermissionsRequest_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_com_jalrenor_access_v1_permission_ListPermissionsRequest_descriptor,
        new java.lang.String[] { "PermissionsIds", "UsersGroupsNames", "DisplayNameAndResourceType", "ListPermissionsParameters", });
    internal_static_com_jalrenor_access_v1_permission_ListPermissionsStreamRequest_descriptor =
      getDescriptor().getMessageTypes().get(14);
    // As with the list request, the last entry is the oneof name, and here it covers four
    // selectors, including ResourceType, so setting one clears any other selector already set.
    internal_static_com_jalrenor_access_v1_permission_ListPermissionsStreamRequest_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_com_jalrenor_access_v1_permission_ListPermissionsStreamRequest_descriptor,
        new java.lang.String[] { "PermissionsIds", "UsersGroupsNames", "DisplayNameAndResourceType", "ResourceType", "ListPermissionsParameters", });
    internal_static_com_jalrenor_access_v1_permission_PermissionsIds_descriptor =
      getDescriptor().getMessageTypes().get(15);
    // PermissionsIds and DeletePermissionsRequest both expose a single repeated id list under the
    // accessor name PermissionIds.
    internal_static_com_jalrenor_access_v1_permission_PermissionsIds_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_com_jalrenor_access_v1_permission_PermissionsIds_descriptor,
        new java.lang.String[] { "PermissionIds", });
    internal_static_com_jalrenor_access_v1_permission_UsersGroupsNames_descriptor =
      getDescriptor().getMessageTypes().get(16);
    internal_static_com_jalrenor_access_v1_permission_UsersGroupsNames_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_com_jalrenor_access_v1_permission_UsersGroupsNames_descriptor,
        new java.lang.String[] { "UserNames", "GroupNames", });
    internal_static_com_jalrenor_access_v1_permission_DisplayNameAndResourceType_descriptor =
      getDescriptor().getMessageTypes().get(17);
    internal_static_com_jalrenor_access_v1_permission_DisplayNameAndResourceType_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_com_jalrenor_access_v1_permission_DisplayNameAndResourceType_descriptor,
        new java.lang.String[] { "DisplayName", "ResourceType", });
    internal_static_com_jalrenor_access_v1_permission_IdAndResourceType_descriptor =
      getDescriptor().getMessageTypes().get(18);
    internal_static_com_jalrenor_access_v1_permission_IdAndResourceType_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_com_jalrenor_access_v1_permission_IdAndResourceType_descriptor,
        new java.lang.String[] { "Id", "ResourceType", });
    internal_static_com_jalrenor_access_v1_permission_DeletePermissionsRequest_descriptor =
      getDescriptor().getMessageTypes().get(19);
    internal_static_com_jalrenor_access_v1_permission_DeletePermissionsRequest_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_com_jalrenor_access_v1_permission_DeletePermissionsRequest_descriptor,
        new java.lang.String[] { "PermissionIds", });
    internal_static_com_jalrenor_access_v1_permission_AffectedEntitiesResponse_descriptor =
      getDescriptor().getMessageTypes().get(20);
    // AffectedEntitiesResponse groups permission ids, user names and group names with a Type
    // value; all four entries must stay in this order.
    internal_static_com_jalrenor_access_v1_permission_AffectedEntitiesResponse_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_com_jalrenor_access_v1_permission_AffectedEntitiesResponse_descriptor,
        new java.lang.String[] { "PermissionIds", "UserNames", "GroupNames", "Type", });
    internal_static_com_jalrenor_access_v1_permission_OnPermissionsAffectedRequest_descriptor =
      getDescriptor().getMessageTypes().get(21);
    // OnPermissionsAffectedRequest has no fields, so its accessor table gets an empty name array;
    // adding a field later means adding its name here in field order.
    internal_static_com_jalrenor_access_v1_permission_OnPermissionsAffectedRequest_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_com_jalrenor_access_v1_permission_OnPermissionsAffectedRequest_descriptor,
        new java.lang.String[] { });
    internal_static_com_jalrenor_access_v1_permission_DeletePermissionsResponse_descriptor =
      getDescriptor().getMessageTypes().get(22);
    // DeletePermissionsResponse is also field-free, and its entry carries the last index, 22; any
    // new message type takes the next index after it.
    internal_static_com_jalrenor_access_v1_permission_DeletePermissionsResponse_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_com_jalrenor_access_v1_permission_DeletePermissionsResponse_descriptor,
        new java.lang.String[] { });
  }

  // @@protoc_insertion_point(outer_class_scope)
}
