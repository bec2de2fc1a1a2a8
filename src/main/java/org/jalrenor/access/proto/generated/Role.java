/*
 * Builds the protobuf file descriptor for role.proto once, when the class is loaded, from
 * serialized descriptor data held as string literals. It then looks up a Descriptor for each of
 * seven message types by index in the file's message list. Each Descriptor is paired with a
 * FieldAccessorTable of camel-cased field names. The static block must assign the file descriptor
 * before the per-message lookups, which read it through getDescriptor. The per-message fields are
 * package-private static finals, so other classes in this package can read them. The two
 * registerAllExtensions overloads leave the registry they receive unchanged.
 */
package org.jalrenor.access.proto.generated;

/**
 * This is the holder class for role.proto, proto package com.jalrenor.access.v1.role.
 */
public final class Role {
  /**
   * The private constructor keeps this a static-only holder, so no instance of it can be created.
   */
  private Role() {}
  /**
   * The empty body leaves any lite registry passed in unchanged, so calling it has no effect.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }

  /**
   * ExtensionRegistry extends ExtensionRegistryLite, so this overload hands the same object to the
   * empty lite overload, and the registry is left unchanged here too.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistry registry) {
    // The explicit cast selects the lite overload. Without it, overload resolution would pick this
    // same method again and recurse until the stack overflows.
    registerAllExtensions(
        (com.google.protobuf.ExtensionRegistryLite) registry);
  }
  /**
   * Java requires each static final field here to be assigned exactly once, and the static block
   * below does it before any outside code can read them.
   */
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_com_jalrenor_access_v1_role_EditRoleResponse_descriptor;
  /**
   * The accessor table joins the message descriptor with its field names. Reflective get, set and
   * has calls use it once ensureFieldAccessorsInitialized binds it to the message and builder
   * classes.
   */
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_com_jalrenor_access_v1_role_EditRoleResponse_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_com_jalrenor_access_v1_role_CreateRoleResponse_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_com_jalrenor_access_v1_role_CreateRoleResponse_fieldAccessorTable;
  /**
   * This message's table, below, is the only one of the three request and response tables here
   * whose name list is not empty.
   */
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_com_jalrenor_access_v1_role_DeleteRoleRequest_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_com_jalrenor_access_v1_role_DeleteRoleRequest_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_com_jalrenor_access_v1_role_DeleteRoleResponse_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_com_jalrenor_access_v1_role_DeleteRoleResponse_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_com_jalrenor_access_v1_role_GetRolesRequest_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_com_jalrenor_access_v1_role_GetRolesRequest_fieldAccessorTable;
  /**
   * This Descriptor and its table, below, are bound at index 5, just before RoleModel at index 6.
   */
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_com_jalrenor_access_v1_role_RolesModel_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_com_jalrenor_access_v1_role_RolesModel_fieldAccessorTable;
  /**
   * RoleModel has the largest accessor table in this holder, with five field names.
   */
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_com_jalrenor_access_v1_role_RoleModel_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_com_jalrenor_access_v1_role_RoleModel_fieldAccessorTable;

  /**
   * Callers outside this class only reach it after the static initializer has finished, so they
   * never see the field unset.
   */
  public static com.google.protobuf.Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  /**
   * It is assigned once in the static block and is read back through getDescriptor by every
   * per-message lookup that follows.
   */
  private static  com.google.protobuf.Descriptors.FileDescriptor
      descriptor;
  static {
    // Each char stands for one byte of a serialized file descriptor, and escapes such as \022 are
    // byte values. The literal is split only into shorter pieces, and concatenation restores the
    // exact byte sequence. Changing any character changes the bytes that get parsed and can make
    // descriptor building fail.
    java.lang.String[] descriptorData = {
      "\n\nrole.proto\022\033com.jalrenor.access.v1.rol" +
      "e\"\022\n\020EditRoleResponse\"\024\n\022CreateRoleRespo" +
      "nse\"!\n\021DeleteRoleRequest\022\014\n\004name\030\001 \001(\t\"\024" +
      "\n\022DeleteRoleResponse\"\021\n\017GetRolesRequest\"" +
      "C\n\nRolesModel\0225\n\005roles\030\001 \003(\0132&.com.jalre" +
      "nor.access.v1.role.RoleModel\"\263\001\n\tRoleMod" +
      "el\022\014\n\004name\030\001 \001(\t\022\023\n\013description\030\002 \001(\t\0228\n" +
      "\007actions\030\003 \003(\0162\'.com.jalrenor.access.v1." +
      "role.RoleAction\0223\n\004type\030\004 \001(\0162%.com.jalr" +
      "enor.access.v1.role.RoleType\022\024\n\014environm" +
      "ents\030\005 \003(\t*\377\017\n\nRoleAction\022\026\n\022UNSPECIFIED" +
      "_ACTION\020\000\022\023\n\017READ_REPOSITORY\020\001\022\027\n\023ANNOTA" +
      "TE_REPOSITORY\020\002\022\033\n\027DEPLOY_CACHE_REPOSITO" +
      "RY\020\003\022\037\n\033DELETE_OVERWRITE_REPOSITORY\020\004\022\035\n" +
      "\031MANAGE_XRAY_MD_REPOSITORY\020\005\022\027\n\023READ_REL" +
      "EASE_BUNDLE\020\006\022\033\n\027ANNOTATE_RELEASE_BUNDLE" +
      "\020\007\022\031\n\025CREATE_RELEASE_BUNDLE\020\010\022\035\n\031DISTRIB" +
      "UTE_RELEASE_BUNDLE\020\t\022\031\n\025DELETE_RELEASE_B" +
      "UNDLE\020\n\022!\n\035MANAGE_XRAY_MD_RELEASE_BUNDLE" +
      "\020\013\022\016\n\nREAD_BUILD\020\014\022\022\n\016ANNOTATE_BUILD\020\r\022\020" +
      "\n\014DEPLOY_BUILD\020\016\022\020\n\014DELETE_BUILD\020\017\022\030\n\024MA" +
      "NAGE_XRAY_MD_BUILD\020\020\022\024\n\020TRIGGER_PIPELINE" +
      "\020\021\022\036\n\032READ_INTEGRATIONS_PIPELINE\020\022\022\031\n\025RE" +
      "AD_SOURCES_PIPELINE\020\023\022\027\n\023READ_POOLS_PIPE" +
      "LINE\020\024\022 \n\034MANAGE_INTEGRATIONS_PIPELINE\020\025" +
      "\022\033\n\027MANAGE_SOURCES_PIPELINE\020\026\022\031\n\025MANAGE_" +
      "POOLS_PIPELINE\020\027\022\024\n\020TRIGGER_SECURITY\020\030\022\023" +
      "\n\017ISSUES_SECURITY\020\031\022\025\n\021LICENCES_SECURITY" +
      "\020\032\022\024\n\020REPORTS_SECURITY\020\033\022\024\n\020WATCHES_SECU" +
      "RITY\020\034\022\025\n\021POLICIES_SECURITY\020\035\022\022\n\016RULES_S" +
      "ECURITY\020\036\022\022\n\016MANAGE_MEMBERS\020\037\022\024\n\020MANAGE_" +
      "RESOURCES\020 \022\032\n\026READ_POLICIES_SECURITY\020!\022" +
      "\032\n\026DISTRIBUTE_DESTINATION\020\"\022\026\n\022DELETE_DE" +
      "STINATION\020#\022\024\n\020READ_APPLICATION\020$\022\026\n\022CRE" +
      "ATE_APPLICATION\020%\022\026\n\022DELETE_APPLICATION\020" +
      "&\022\027\n\023PROMOTE_APPLICATION\020\'\022\024\n\020BIND_APPLI" +
      "CATION\020(\022\021\n\rREAD_MODEL_ML\020)\022\023\n\017CREATE_MO" +
      "DEL_ML\020*\022\023\n\017DELETE_MODEL_ML\020+\022\022\n\016BUILD_M" +
      "ODEL_ML\020,\022\023\n\017DEPLOY_MODEL_ML\020-\022\023\n\017INVOKE" +
      "_MODEL_ML\020.\022\022\n\016QUERY_MODEL_ML\020/\022\025\n\021LOG_D" +
      "ATA_MODEL_ML\0200\022\026\n\022READ_FEATURESET_ML\0201\022\030" +
      "\n\024CREATE_FEATURESET_ML\0202\022\030\n\024DELETE_FEATU" +
      "RESET_ML\0203\022\037\n\033QUERY_OFFLINE_FEATURESET_M" +
      "L\0204\022\036\n\032QUERY_ONLINE_FEATURESET_ML\0205\022 \n\034E" +
      "XECUTE_MANUAL_FEATURESET_ML\0206\022\026\n\022READ_DA" +
      "TASOURCE_ML\0207\022\030\n\024CREATE_DATASOURCE_ML\0208\022" +
      "\030\n\024DELETE_DATASOURCE_ML\0209\022\027\n\023QUERY_DATAS" +
      "OURCE_ML\020:\022\022\n\016READ_SECRET_ML\020;\022\024\n\020CREATE" +
      "_SECRET_ML\020<\022\024\n\020DELETE_SECRET_ML\020=\022\031\n\025MA" +
      "NAGE_RUNTIME_ENV_ML\020>\022\022\n\016ALLOW_MODEL_ML\020" +
      "?\022\036\n\032CREATE_APPLICATION_VERSION\020@\022\034\n\030REA" +
      "D_APPLICATION_VERSION\020A\022 \n\034ANNOTATE_APPL" +
      "ICATION_VERSION\020B\022\036\n\032DELETE_APPLICATION_" +
      "VERSION\020C\022\037\n\033PROMOTE_APPLICATION_VERSION" +
      "\020D\022\030\n\024READ_APPTRUST_POLICY\020E\022\032\n\026CREATE_A" +
      "PPTRUST_POLICY\020F\022\032\n\026DELETE_APPTRUST_POLI" +
      "CY\020G\022%\n!MANAGE_REMOTE_REPOSITORY_RESOURC" +
      "E\020H\022\037\n\033RELEASE_APPLICATION_VERSION\020I\022\026\n\022" +
      "CREATE_REMOTE_REPO\020J\022\026\n\022DELETE_REMOTE_RE" +
      "PO\020K\022\025\n\021CREATE_LOCAL_REPO\020L\022\025\n\021DELETE_LO" +
      "CAL_REPO\020M\022\027\n\023CREATE_VIRTUAL_REPO\020N\022\027\n\023D" +
      "ELETE_VIRTUAL_REPO\020O*Z\n\010RoleType\022\024\n\020UNSP" +
      "ECIFIED_TYPE\020\000\022\t\n\005ADMIN\020\001\022\016\n\nPREDEFINED\020" +
      "\002\022\n\n\006CUSTOM\020\003\022\021\n\rCUSTOM_GLOBAL\020\004*\220\001\n\016Pre" +
      "definedRole\022\024\n\020UNSPECIFIED_ROLE\020\000\022\021\n\rPRO" +
      "JECT_ADMIN\020\001\022\023\n\017RELEASE_MANAGER\020\002\022\n\n\006VIE" +
      "WER\020\003\022\017\n\013CONTRIBUTOR\020\004\022\r\n\tDEVELOPER\020\005\022\024\n" +
      "\020SECURITY_MANAGER\020\0062\262\003\n\014RoleResource\022g\n\n" +
      "CreateRole\022&.com.jalrenor.access.v1.role" +
      ".RoleModel\032/.com.jalrenor.access.v1.role" +
      ".CreateRoleResponse\"\000\022c\n\010EditRole\022&.com." +
      "jalrenor.access.v1.role.RoleModel\032-.com." +
      "jalrenor.access.v1.role.EditRoleResponse" +
      "\"\000\022o\n\nDeleteRole\022..com.jalrenor.access.v" +
      "1.role.DeleteRoleRequest\032/.com.jalrenor." +
      "access.v1.role.DeleteRoleResponse\"\000\022c\n\010G" +
      "etRoles\022,.com.jalrenor.access.v1.role.Ge" +
      "tRolesRequest\032\'.com.jalrenor.access.v1.r" +
      "ole.RolesModel\"\000B-\n#org.jalrenor.access." +
      "proto.generatedB\004RoleP\001b\006proto3"
    };
    // This parses the byte data and links it against the listed dependency descriptors. The array
    // is empty, so every type the data references must be defined in this same data. Otherwise
    // building throws during class initialization, and the class becomes unusable.
    descriptor = com.google.protobuf.Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new com.google.protobuf.Descriptors.FileDescriptor[] {
        });
    // getMessageTypes lists messages in declaration order, so index 0 is the first one declared.
    // Each get(i) below depends on that order. A mismatch would silently bind a field name to the
    // wrong message type.
    internal_static_com_jalrenor_access_v1_role_EditRoleResponse_descriptor =
      getDescriptor().getMessageTypes().get(0);
    // The name list is empty because this message has no fields, so the table exposes no
    // accessors.
    internal_static_com_jalrenor_access_v1_role_EditRoleResponse_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_com_jalrenor_access_v1_role_EditRoleResponse_descriptor,
        new java.lang.String[] { });
    // Index 1 must be the second declared message. This holds only as long as the declaration
    // order matches the sequence of lookups.
    internal_static_com_jalrenor_access_v1_role_CreateRoleResponse_descriptor =
      getDescriptor().getMessageTypes().get(1);
    internal_static_com_jalrenor_access_v1_role_CreateRoleResponse_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_com_jalrenor_access_v1_role_CreateRoleResponse_descriptor,
        new java.lang.String[] { });
    // Index 2 is bound to DeleteRoleRequest, the first message in the list that has a field.
    internal_static_com_jalrenor_access_v1_role_DeleteRoleRequest_descriptor =
      getDescriptor().getMessageTypes().get(2);
    // "Name" is the camel-cased form of the message's single field. When accessors are
    // initialized, the table uses it to find methods such as getName and setName reflectively.
    internal_static_com_jalrenor_access_v1_role_DeleteRoleRequest_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_com_jalrenor_access_v1_role_DeleteRoleRequest_descriptor,
        new java.lang.String[] { "Name", });
    // Index 3 follows the request at index 2.
    internal_static_com_jalrenor_access_v1_role_DeleteRoleResponse_descriptor =
      getDescriptor().getMessageTypes().get(3);
    // The list is empty again, because the delete response carries no fields.
    internal_static_com_jalrenor_access_v1_role_DeleteRoleResponse_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_com_jalrenor_access_v1_role_DeleteRoleResponse_descriptor,
        new java.lang.String[] { });
    // Index 4 is the roles query request.
    internal_static_com_jalrenor_access_v1_role_GetRolesRequest_descriptor =
      getDescriptor().getMessageTypes().get(4);
    // The empty list means the request has no fields, so a default instance is a complete request.
    internal_static_com_jalrenor_access_v1_role_GetRolesRequest_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_com_jalrenor_access_v1_role_GetRolesRequest_descriptor,
        new java.lang.String[] { });
    // Index 5 is RolesModel, which wraps role entries.
    internal_static_com_jalrenor_access_v1_role_RolesModel_descriptor =
      getDescriptor().getMessageTypes().get(5);
    // The single name "Roles" is matched to the message's only field. The derived accessor names
    // come from this string, so it must keep this exact casing.
    internal_static_com_jalrenor_access_v1_role_RolesModel_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_com_jalrenor_access_v1_role_RolesModel_descriptor,
        new java.lang.String[] { "Roles", });
    // Index 6 is the last lookup, so the message list must contain at least seven entries.
    // Otherwise get throws IndexOutOfBoundsException while the class loads.
    internal_static_com_jalrenor_access_v1_role_RoleModel_descriptor =
      getDescriptor().getMessageTypes().get(6);
    // The names are matched by position to the descriptor's fields in declaration order. For
    // example, swapping "Name" and "Description" would wire each field's accessors to the other
    // field's methods. The array length must equal the field count of five.
    internal_static_com_jalrenor_access_v1_role_RoleModel_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_com_jalrenor_access_v1_role_RoleModel_descriptor,
        new java.lang.String[] { "Name", "Description", "Actions", "Type", "Environments", });
  }

  // @@protoc_insertion_point(outer_class_scope)
}
