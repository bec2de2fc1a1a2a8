/*
 * Parses the embedded description of the permission proto file once, when the class is first
 * initialized, and exposes it through getDescriptor. The static block then takes each message type
 * from the parsed file by its position (0 to 22) and pairs it with a reflective field-accessor
 * table built from a list of property names. Message classes in this package read those
 * package-private descriptor and table fields. Both registerAllExtensions overloads end in an
 * empty method, so registering this file adds nothing to a registry.
 */
package org.jalrenor.access.proto.generated;

/**
 * Final, with no instances, so the class is only a holder for static state that is filled in by
 * the static initializer below.
 */
public final class PermissionOuterClass {
  /**
   * The private constructor blocks instantiation; every member that callers use is static.
   */
  private PermissionOuterClass() {}
  /**
   * The body is empty, so the registry passed in is returned to the caller unchanged, and even a
   * null argument causes no error because it is never dereferenced.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }

  /**
   * Full-registry overload; it only delegates to the Lite overload, so it also leaves the registry
   * unchanged.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistry registry) {
    // The cast makes the call pick the ExtensionRegistryLite overload; without it the most
    // specific match would be this same method, which would call itself until the stack overflows.
    registerAllExtensions(
        (com.google.protobuf.ExtensionRegistryLite) registry);
  }
  /**
   * Descriptor of PermissionAction, position 0 in the file's message list; like every field down
   * to the last table, it is a static final package-private field assigned exactly once in the
   * static initializer.
   */
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_com_jalrenor_access_v1_permission_PermissionAction_descriptor;
  /**
   * Reflective accessor table for PermissionAction, built from its descriptor and the property
   * names Name and Actions.
   */
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_com_jalrenor_access_v1_permission_PermissionAction_fieldAccessorTable;
  /**
   * Descriptor of Permission, position 1; its table is the only one here that lists Implicit, and
   * it adds Id to the five properties of the create and upsert request messages.
   */
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_com_jalrenor_access_v1_permission_Permission_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_com_jalrenor_access_v1_permission_Permission_fieldAccessorTable;
  /**
   * Descriptor of CreatePermissionsResponse, position 2, whose table holds the single property
   * Permissions.
   */
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_com_jalrenor_access_v1_permission_CreatePermissionsResponse_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_com_jalrenor_access_v1_permission_CreatePermissionsResponse_fieldAccessorTable;
  /**
   * ListPermissionsResponse, position 3, has the same single Permissions property as position 2
   * but its own descriptor, so the two message classes are not interchangeable through reflection.
   */
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_com_jalrenor_access_v1_permission_ListPermissionsResponse_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_com_jalrenor_access_v1_permission_ListPermissionsResponse_fieldAccessorTable;
  /**
   * ListPermissionsStreamResponse, position 4; its table names the singular property Permission,
   * unlike the Permissions of positions 2 and 3.
   */
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_com_jalrenor_access_v1_permission_ListPermissionsStreamResponse_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_com_jalrenor_access_v1_permission_ListPermissionsStreamResponse_fieldAccessorTable;
  /**
   * SearchPermissionsResponse, position 5, with properties Permissions and ContinueState.
   */
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_com_jalrenor_access_v1_permission_SearchPermissionsResponse_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_com_jalrenor_access_v1_permission_SearchPermissionsResponse_fieldAccessorTable;
  /**
   * SearchPermissionsResult, position 6, with properties DisplayName, Users, Groups and
   * IdAndTypes.
   */
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_com_jalrenor_access_v1_permission_SearchPermissionsResult_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_com_jalrenor_access_v1_permission_SearchPermissionsResult_fieldAccessorTable;
  /**
   * CreatePermissionsRequest at position 7 and CreatePermissionRequest at position 8 differ only
   * by one letter in their names; the two must not be swapped when editing the lookups below.
   */
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_com_jalrenor_access_v1_permission_CreatePermissionsRequest_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_com_jalrenor_access_v1_permission_CreatePermissionsRequest_fieldAccessorTable;
  /**
   * CreatePermissionRequest, position 8, with the same five property names as
   * UpsertPermissionRequest at position 10.
   */
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_com_jalrenor_access_v1_permission_CreatePermissionRequest_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_com_jalrenor_access_v1_permission_CreatePermissionRequest_fieldAccessorTable;
  /**
   * UpsertPermissionsRequest, position 9, with the single property Permissions.
   */
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_com_jalrenor_access_v1_permission_UpsertPermissionsRequest_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_com_jalrenor_access_v1_permission_UpsertPermissionsRequest_fieldAccessorTable;
  /**
   * UpsertPermissionRequest, position 10, the second message with the five create-style
   * properties.
   */
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_com_jalrenor_access_v1_permission_UpsertPermissionRequest_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_com_jalrenor_access_v1_permission_UpsertPermissionRequest_fieldAccessorTable;
  /**
   * UpsertPermissionsResponse, position 11, with the single property Permissions.
   */
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_com_jalrenor_access_v1_permission_UpsertPermissionsResponse_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_com_jalrenor_access_v1_permission_UpsertPermissionsResponse_fieldAccessorTable;
  /**
   * SearchPermissionsRequest, position 12, with properties Query, ContinueState, Limit and
   * Direction.
   */
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_com_jalrenor_access_v1_permission_SearchPermissionsRequest_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_com_jalrenor_access_v1_permission_SearchPermissionsRequest_fieldAccessorTable;
  /**
   * ListPermissionsRequest, position 13; its name list ends with ListPermissionsParameters after
   * its three field names.
   */
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_com_jalrenor_access_v1_permission_ListPermissionsRequest_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_com_jalrenor_access_v1_permission_ListPermissionsRequest_fieldAccessorTable;
  /**
   * ListPermissionsStreamRequest, position 14; it has one more field name than position 13,
   * ResourceType.
   */
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_com_jalrenor_access_v1_permission_ListPermissionsStreamRequest_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_com_jalrenor_access_v1_permission_ListPermissionsStreamRequest_fieldAccessorTable;
  /**
   * PermissionsIds, position 15; its one property is spelled PermissionIds, not the same as the
   * message name, and names are matched exactly.
   */
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_com_jalrenor_access_v1_permission_PermissionsIds_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_com_jalrenor_access_v1_permission_PermissionsIds_fieldAccessorTable;
  /**
   * UsersGroupsNames, position 16, with properties UserNames and GroupNames.
   */
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_com_jalrenor_access_v1_permission_UsersGroupsNames_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_com_jalrenor_access_v1_permission_UsersGroupsNames_fieldAccessorTable;
  /**
   * DisplayNameAndResourceType, position 17, with properties DisplayName and ResourceType.
   */
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_com_jalrenor_access_v1_permission_DisplayNameAndResourceType_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_com_jalrenor_access_v1_permission_DisplayNameAndResourceType_fieldAccessorTable;
  /**
   * IdAndResourceType, position 18, with properties Id and ResourceType.
   */
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_com_jalrenor_access_v1_permission_IdAndResourceType_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_com_jalrenor_access_v1_permission_IdAndResourceType_fieldAccessorTable;
  /**
   * DeletePermissionsRequest, position 19, with the single property PermissionIds.
   */
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_com_jalrenor_access_v1_permission_DeletePermissionsRequest_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_com_jalrenor_access_v1_permission_DeletePermissionsRequest_fieldAccessorTable;
  /**
   * AffectedEntitiesResponse, position 20, with properties PermissionIds, UserNames, GroupNames
   * and Type.
   */
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_com_jalrenor_access_v1_permission_AffectedEntitiesResponse_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_com_jalrenor_access_v1_permission_AffectedEntitiesResponse_fieldAccessorTable;
  /**
   * OnPermissionsAffectedRequest, position 21; its table is built with an empty name list.
   */
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_com_jalrenor_access_v1_permission_OnPermissionsAffectedRequest_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_com_jalrenor_access_v1_permission_OnPermissionsAffectedRequest_fieldAccessorTable;
  /**
   * DeletePermissionsResponse, position 22, the highest index used; the parsed file must hold at
   * least 23 message types, or get(22) throws IndexOutOfBoundsException and class initialization
   * fails.
   */
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_com_jalrenor_access_v1_permission_DeletePermissionsResponse_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_com_jalrenor_access_v1_permission_DeletePermissionsResponse_fieldAccessorTable;

  /**
   * Being static, a call from outside first triggers class initialization, so callers receive the
   * value assigned in the static block rather than null.
   */
  public static com.google.protobuf.Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  /**
   * Not declared final, yet it is written only once, at the start of the static initializer,
   * before anything reads it through getDescriptor.
   */
  private static  com.google.protobuf.Descriptors.FileDescriptor
      descriptor;
  static {
    // Serialized description of the proto file, held as string literals; the literals joined with
    // + form one constant, so the array has a single element. It is not meant to be edited by
    // hand, because it has to stay in step with the message positions and accessor names used
    // below.
    java.lang.String[] descriptorData = {
      "\n\020permission.proto\022!com.jalrenor.access." +
      "v1.permission\"\\\n\020PermissionAction\022\014\n\004nam" +
      "e\030\001 \001(\t\022:\n\007actions\030\002 \003(\0162).com.jalrenor." +
      "access.v1.permission.Action\"\264\002\n\nPermissi" +
      "on\022\n\n\002id\030\001 \001(\t\022\024\n\014display_name\030\002 \001(\t\022F\n\r" +
      "resource_type\030\003 \001(\0162/.com.jalrenor.acces" +
      "s.v1.permission.ResourceType\022I\n\014user_act" +
      "ions\030\004 \003(\01323.com.jalrenor.access.v1.perm" +
      "ission.PermissionAction\022J\n\rgroup_actions" +
      "\030\005 \003(\01323.com.jalrenor.access.v1.permissi" +
      "on.PermissionAction\022\023\n\013custom_data\030\006 \001(\t" +
      "\022\020\n\010implicit\030\007 \001(\010\"c\n\031CreatePermissionsR" +
      "esponse\022B\n\013permissions\030\001 \003(\0132-.com.jalre" +
      "nor.access.v1.permission.Permission:\002\030\001\"" +
      "a\n\027ListPermissionsResponse\022B\n\013permission" +
      "s\030\001 \003(\0132-.com.jalrenor.access.v1.permiss" +
      "ion.Permission:\002\030\001\"b\n\035ListPermissionsStr" +
      "eamResponse\022A\n\npermission\030\001 \001(\0132-.com.ja" +
      "lrenor.access.v1.permission.Permission\"\210" +
      "\001\n\031SearchPermissionsResponse\022O\n\013permissi" +
      "ons\030\001 \003(\0132:.com.jalrenor.access.v1.permi" +
      "ssion.SearchPermissionsResult\022\026\n\016continu" +
      "e_state\030\002 \001(\t:\002\030\001\"\230\001\n\027SearchPermissionsR" +
      "esult\022\024\n\014display_name\030\001 \001(\t\022\r\n\005users\030\002 \003" +
      "(\t\022\016\n\006groups\030\003 \003(\t\022H\n\nidAndTypes\030\004 \003(\01324" +
      ".com.jalrenor.access.v1.permission.IdAnd" +
      "ResourceType\"o\n\030CreatePermissionsRequest" +
      "\022O\n\013permissions\030\001 \003(\0132:.com.jalrenor.acc" +
      "ess.v1.permission.CreatePermissionReques" +
      "t:\002\030\001\"\243\002\n\027CreatePermissionRequest\022\024\n\014dis" +
      "play_name\030\001 \001(\t\022F\n\rresource_type\030\002 \001(\0162/" +
      ".com.jalrenor.access.v1.permission.Resou" +
      "rceType\022I\n\014user_actions\030\003 \003(\01323.com.jalr" +
      "enor.access.v1.permission.PermissionActi" +
      "on\022J\n\rgroup_actions\030\004 \003(\01323.com.jalrenor" +
      ".access.v1.permission.PermissionAction\022\023" +
      "\n\013custom_data\030\005 \001(\t\"k\n\030UpsertPermissions" +
      "Request\022O\n\013permissions\030\001 \003(\0132:.com.jalre" +
      "nor.access.v1.permission.UpsertPermissio" +
      "nRequest\"\243\002\n\027UpsertPermissionRequest\022\024\n\014" +
      "display_name\030\001 \001(\t\022F\n\rresource_type\030\002 \001(" +
      "\0162/.com.jalrenor.access.v1.permission.Re" +
      "sourceType\022I\n\014user_actions\030\003 \003(\01323.com.j" +
      "alrenor.access.v1.permission.PermissionA" +
      "ction\022J\n\rgroup_actions\030\004 \003(\01323.com.jalre" +
      "nor.access.v1.permission.PermissionActio" +
      "n\022\023\n\013custom_data\030\005 \001(\t\"_\n\031UpsertPermissi" +
      "onsResponse\022B\n\013permissions\030\001 \003(\0132-.com.j" +
      "alrenor.access.v1.permission.Permission\"" +
      "\225\001\n\030SearchPermissionsRequest\022\r\n\005query\030\001 " +
      "\001(\t\022\026\n\016continue_state\030\002 \001(\t\022\r\n\005limit\030\003 \001" +
      "(\005\022?\n\tdirection\030\004 \001(\0162,.com.jalrenor.acc" +
      "ess.v1.permission.Direction:\002\030\001\"\303\002\n\026List" +
      "PermissionsRequest\022L\n\017permissions_ids\030\001 " +
      "\001(\01321.com.jalrenor.access.v1.permission." +
      "PermissionsIdsH\000\022Q\n\022users_groups_names\030\002" +
      " \001(\01323.com.jalrenor.access.v1.permission" +
      ".UsersGroupsNamesH\000\022g\n\036display_name_and_" +
      "resource_type\030\003 \001(\0132=.com.jalrenor.acces" +
      "s.v1.permission.DisplayNameAndResourceTy" +
      "peH\000:\002\030\001B\033\n\031ListPermissionsParameters\"\217\003" +
      "\n\034ListPermissionsStreamRequest\022L\n\017permis" +
      "sions_ids\030\001 \001(\01321.com.jalrenor.access.v1" +
      ".permission.PermissionsIdsH\000\022Q\n\022users_gr" +
      "oups_names\030\002 \001(\01323.com.jalrenor.access.v" +
      "1.permission.UsersGroupsNamesH\000\022g\n\036displ" +
      "ay_name_and_resource_type\030\003 \001(\0132=.com.ja" +
      "lrenor.access.v1.permission.DisplayNameA" +
      "ndResourceTypeH\000\022H\n\rresource_type\030\004 \001(\0162" +
      "/.com.jalrenor.access.v1.permission.Reso" +
      "urceTypeH\000B\033\n\031ListPermissionsParameters\"" +
      "(\n\016PermissionsIds\022\026\n\016permission_ids\030\001 \003(" +
      "\t\";\n\020UsersGroupsNames\022\022\n\nuser_names\030\001 \003(" +
      "\t\022\023\n\013group_names\030\002 \003(\t\"z\n\032DisplayNameAnd" +
      "ResourceType\022\024\n\014display_name\030\001 \001(\t\022F\n\rre" +
      "source_type\030\002 \003(\0162/.com.jalrenor.access." +
      "v1.permission.ResourceType\"g\n\021IdAndResou" +
      "rceType\022\n\n\002id\030\001 \001(\t\022F\n\rresource_type\030\002 \001" +
      "(\0162/.com.jalrenor.access.v1.permission.R" +
      "esourceType\"2\n\030DeletePermissionsRequest\022" +
      "\026\n\016permission_ids\030\001 \003(\t\"\242\001\n\030AffectedEnti" +
      "tiesResponse\022\026\n\016permission_ids\030\001 \003(\t\022\022\n\n" +
      "user_names\030\002 \003(\t\022\023\n\013group_names\030\003 \003(\t\022E\n" +
      "\004type\030\004 \001(\01627.com.jalrenor.access.v1.per" +
      "mission.AffectedEntitiesType\"\036\n\034OnPermis" +
      "sionsAffectedRequest\"\033\n\031DeletePermission" +
      "sResponse*\227\003\n\014ResourceType\022\024\n\020NO_RESOURC" +
      "E_TYPE\020\000\022\010\n\004REPO\020\001\022\t\n\005BUILD\020\002\022\022\n\016RELEASE" +
      "_BUNDLE\020\003\022\017\n\013DESTINATION\020\004\022\016\n\006POLICY\020\005\032\002" +
      "\010\001\022\023\n\017PIPELINE_SOURCE\020\006\022\030\n\024PIPELINE_INTE" +
      "GRATION\020\007\022\026\n\022PIPELINE_NODE_POOL\020\010\022\017\n\013XRA" +
      "Y_SOURCE\020\t\022\014\n\010ARTIFACT\020\n\022\014\n\010ML_MODEL\020\013\022\021" +
      "\n\rML_FEATURESET\020\014\022\021\n\rML_DATASOURCE\020\r\022\r\n\t" +
      "ML_SECRET\020\016\022\022\n\016ML_RUNTIME_ENV\020\017\022\017\n\013APPLI" +
      "CATION\020\020\022\037\n\033CURATION_POLICY_ENFORCEMENT\020" +
      "\021\022\027\n\023APPLICATION_VERSION\020\022\022\023\n\017APPTRUST_P" +
      "OLICY\020\023\022\n\n\006SYSTEM\020\024*\265\001\n\006Action\022\r\n\tNO_ACT" +
      "ION\020\000\022\010\n\004READ\020\001\022\014\n\010ANNOTATE\020\002\022\n\n\006DEPLOY\020" +
      "\003\022\n\n\006DELETE\020\004\022\n\n\006MANAGE\020\005\022\022\n\016MANAGE_XRAY" +
      "_MD\020\006\022\026\n\016MANAGE_WATCHES\020\007\032\002\010\001\022\016\n\nDISTRIB" +
      "UTE\020\010\022\027\n\017MANAGE_POLICIES\020\t\032\002\010\001\022\013\n\007TRIGGE" +
      "R\020\n*\036\n\tDirection\022\007\n\003ASC\020\000\022\010\n\004DESC\020\001*M\n\024A" +
      "ffectedEntitiesType\022\016\n\nINVALIDATE\020\000\022\025\n\021F" +
      "ULL_INVALIDATION\020\001\022\016\n\nKEEP_ALIVE\020\0022\263\010\n\022P" +
      "ermissionResource\022\223\001\n\021CreatePermissions\022" +
      ";.com.jalrenor.access.v1.permission.Crea" +
      "tePermissionsRequest\032<.com.jalrenor.acce" +
      "ss.v1.permission.CreatePermissionsRespon" +
      "se\"\003\210\002\001\022\215\001\n\017ListPermissions\0229.com.jalren" +
      "or.access.v1.permission.ListPermissionsR" +
      "equest\032:.com.jalrenor.access.v1.permissi" +
      "on.ListPermissionsResponse\"\003\210\002\001\022\223\001\n\021Sear" +
      "chPermissions\022;.com.jalrenor.access.v1.p" +
      "ermission.SearchPermissionsRequest\032<.com" +
      ".jalrenor.access.v1.permission.SearchPer" +
      "missionsResponse\"\003\210\002\001\022\220\001\n\021UpsertPermissi" +
      "ons\022;.com.jalrenor.access.v1.permission." +
      "UpsertPermissionsRequest\032<.com.jalrenor." +
      "access.v1.permission.UpsertPermissionsRe" +
      "sponse\"\000\022\220\001\n\021DeletePermissions\022;.com.jal" +
      "renor.access.v1.permission.DeletePermiss" +
      "ionsRequest\032<.com.jalrenor.access.v1.per" +
      "mission.DeletePermissionsResponse\"\000\022\231\001\n\025" +
      "OnPermissionsAffected\022?.com.jalrenor.acc" +
      "ess.v1.permission.OnPermissionsAffectedR" +
      "equest\032;.com.jalrenor.access.v1.permissi" +
      "on.AffectedEntitiesResponse\"\0000\001\022\236\001\n\025List" +
      "PermissionsStream\022?.com.jalrenor.access." +
      "v1.permission.ListPermissionsStreamReque" +
      "st\032@.com.jalrenor.access.v1.permission.L" +
      "istPermissionsStreamResponse\"\0000\001B=\n#org." +
      "jalrenor.access.proto.generatedB\024Permiss" +
      "ionOuterClassP\001b\006proto3"
    };
    // Parses the data into a FileDescriptor; the empty dependency array means it is built without
    // reference to any other file, so every type it names must be defined within it. A parse or
    // validation failure throws here and leaves the whole class unusable.
    descriptor = com.google.protobuf.Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new com.google.protobuf.Descriptors.FileDescriptor[] {
        });
    // getMessageTypes lists the top-level messages in their declared order, and every get(i) below
    // relies on that order: a wrong index would bind a message's table to another message's
    // fields. This call must follow the assignment above, or getDescriptor would still return
    // null.
    internal_static_com_jalrenor_access_v1_permission_PermissionAction_descriptor =
      getDescriptor().getMessageTypes().get(0);
    // The constructor only records the descriptor and names; the names are turned into getter and
    // setter lookups later, when a message class calls ensureFieldAccessorsInitialized with its
    // own and its builder's classes, so a misspelled name fails then, not here.
    internal_static_com_jalrenor_access_v1_permission_PermissionAction_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_com_jalrenor_access_v1_permission_PermissionAction_descriptor,
        new java.lang.String[] { "Name", "Actions", });
    // Position 1 must match the order used in the field declarations above, where Permission is
    // the second message.
    internal_static_com_jalrenor_access_v1_permission_Permission_descriptor =
      getDescriptor().getMessageTypes().get(1);
    // Names pair with the descriptor's fields by position: the first, Id, goes with the first
    // field, and so on through Implicit as the seventh, so reordering this list without reordering
    // the fields breaks the mapping.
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
    // A single-name list like this one still has to match the message's field count; an extra or
    // missing name shifts every later pairing.
    internal_static_com_jalrenor_access_v1_permission_ListPermissionsResponse_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_com_jalrenor_access_v1_permission_ListPermissionsResponse_descriptor,
        new java.lang.String[] { "Permissions", });
    internal_static_com_jalrenor_access_v1_permission_ListPermissionsStreamResponse_descriptor =
      getDescriptor().getMessageTypes().get(4);
    // Only Permission appears here, so this table resolves one accessor pair rather than the list
    // accessors used for the plural Permissions properties.
    internal_static_com_jalrenor_access_v1_permission_ListPermissionsStreamResponse_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_com_jalrenor_access_v1_permission_ListPermissionsStreamResponse_descriptor,
        new java.lang.String[] { "Permission", });
    internal_static_com_jalrenor_access_v1_permission_SearchPermissionsResponse_descriptor =
      getDescriptor().getMessageTypes().get(5);
    // Two names, in field order: the list of results first, then ContinueState.
    internal_static_com_jalrenor_access_v1_permission_SearchPermissionsResponse_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_com_jalrenor_access_v1_permission_SearchPermissionsResponse_descriptor,
        new java.lang.String[] { "Permissions", "ContinueState", });
    internal_static_com_jalrenor_access_v1_permission_SearchPermissionsResult_descriptor =
      getDescriptor().getMessageTypes().get(6);
    // IdAndTypes is the fourth name, so it pairs with the message's fourth field.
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
    // Five names; compared with the Permission table, Id and Implicit are absent.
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
    // Same five names as position 8, but resolved against this message's own classes, so each
    // table stays tied to its own descriptor.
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
    // Four names in field order, so Limit pairs with the third field and Direction with the
    // fourth.
    internal_static_com_jalrenor_access_v1_permission_SearchPermissionsRequest_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_com_jalrenor_access_v1_permission_SearchPermissionsRequest_descriptor,
        new java.lang.String[] { "Query", "ContinueState", "Limit", "Direction", });
    internal_static_com_jalrenor_access_v1_permission_ListPermissionsRequest_descriptor =
      getDescriptor().getMessageTypes().get(13);
    // ListPermissionsParameters comes after the three field names; since the table lists fields
    // first and oneof groups after them, it names a oneof rather than a field, which is why the
    // list has 4 entries for 3 fields.
    internal_static_com_jalrenor_access_v1_permission_ListPermissionsRequest_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_com_jalrenor_access_v1_permission_ListPermissionsRequest_descriptor,
        new java.lang.String[] { "PermissionsIds", "UsersGroupsNames", "DisplayNameAndResourceType", "ListPermissionsParameters", });
    internal_static_com_jalrenor_access_v1_permission_ListPermissionsStreamRequest_descriptor =
      getDescriptor().getMessageTypes().get(14);
    // Four field names followed by the same oneof name gives five entries; dropping ResourceType
    // here would shift ListPermissionsParameters into a field slot.
    internal_static_com_jalrenor_access_v1_permission_ListPermissionsStreamRequest_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_com_jalrenor_access_v1_permission_ListPermissionsStreamRequest_descriptor,
        new java.lang.String[] { "PermissionsIds", "UsersGroupsNames", "DisplayNameAndResourceType", "ResourceType", "ListPermissionsParameters", });
    internal_static_com_jalrenor_access_v1_permission_PermissionsIds_descriptor =
      getDescriptor().getMessageTypes().get(15);
    // One name, PermissionIds, which pairs with the only field of PermissionsIds.
    internal_static_com_jalrenor_access_v1_permission_PermissionsIds_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_com_jalrenor_access_v1_permission_PermissionsIds_descriptor,
        new java.lang.String[] { "PermissionIds", });
    internal_static_com_jalrenor_access_v1_permission_UsersGroupsNames_descriptor =
      getDescriptor().getMessageTypes().get(16);
    // UserNames pairs with the first field and GroupNames with the second.
    internal_static_com_jalrenor_access_v1_permission_UsersGroupsNames_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_com_jalrenor_access_v1_permission_UsersGroupsNames_descriptor,
        new java.lang.String[] { "UserNames", "GroupNames", });
    internal_static_com_jalrenor_access_v1_permission_DisplayNameAndResourceType_descriptor =
      getDescriptor().getMessageTypes().get(17);
    // DisplayName and ResourceType, the same two names that the request messages at positions 8
    // and 10 begin with.
    internal_static_com_jalrenor_access_v1_permission_DisplayNameAndResourceType_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_com_jalrenor_access_v1_permission_DisplayNameAndResourceType_descriptor,
        new java.lang.String[] { "DisplayName", "ResourceType", });
    internal_static_com_jalrenor_access_v1_permission_IdAndResourceType_descriptor =
      getDescriptor().getMessageTypes().get(18);
    // Id first, then ResourceType, in field order.
    internal_static_com_jalrenor_access_v1_permission_IdAndResourceType_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_com_jalrenor_access_v1_permission_IdAndResourceType_descriptor,
        new java.lang.String[] { "Id", "ResourceType", });
    internal_static_com_jalrenor_access_v1_permission_DeletePermissionsRequest_descriptor =
      getDescriptor().getMessageTypes().get(19);
    // The same single name as the PermissionsIds table, but against a different message
    // descriptor.
    internal_static_com_jalrenor_access_v1_permission_DeletePermissionsRequest_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_com_jalrenor_access_v1_permission_DeletePermissionsRequest_descriptor,
        new java.lang.String[] { "PermissionIds", });
    internal_static_com_jalrenor_access_v1_permission_AffectedEntitiesResponse_descriptor =
      getDescriptor().getMessageTypes().get(20);
    // Four names; Type is last, so it pairs with the fourth field, after the three name lists.
    internal_static_com_jalrenor_access_v1_permission_AffectedEntitiesResponse_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_com_jalrenor_access_v1_permission_AffectedEntitiesResponse_descriptor,
        new java.lang.String[] { "PermissionIds", "UserNames", "GroupNames", "Type", });
    internal_static_com_jalrenor_access_v1_permission_OnPermissionsAffectedRequest_descriptor =
      getDescriptor().getMessageTypes().get(21);
    // The empty array means the message has no fields and no oneofs, so the table has nothing to
    // resolve, but it must still be a non-null array.
    internal_static_com_jalrenor_access_v1_permission_OnPermissionsAffectedRequest_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_com_jalrenor_access_v1_permission_OnPermissionsAffectedRequest_descriptor,
        new java.lang.String[] { });
    internal_static_com_jalrenor_access_v1_permission_DeletePermissionsResponse_descriptor =
      getDescriptor().getMessageTypes().get(22);
    // Final assignment of the block; after it all 46 static final fields (23 descriptors and 23
    // tables) are set, which Java requires of blank final fields before the static initializer
    // ends.
    internal_static_com_jalrenor_access_v1_permission_DeletePermissionsResponse_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_com_jalrenor_access_v1_permission_DeletePermissionsResponse_descriptor,
        new java.lang.String[] { });
  }

  // @@protoc_insertion_point(outer_class_scope)
}
