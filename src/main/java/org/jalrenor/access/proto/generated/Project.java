package org.jalrenor.access.proto.generated;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;

/**
 * Holder for the descriptor of the project schema and for the per-message descriptors and field
 * accessor tables that reflection on the project message classes relies on. All state is built
 * once in the static initializer, so class loading fails if the embedded schema data and the
 * indices below fall out of step.
 */
public final class Project {
    /**
     * Not instantiable: the class exposes only static state and static methods.
     */
    private Project() {}

    /**
     * Intentionally empty, because this schema declares no extensions to register. Callers may
     * still invoke it uniformly for every schema file they load.
     */
    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    /**
     * The cast selects the ExtensionRegistryLite overload rather than this one, so this call does
     * not recurse. ExtensionRegistry is a subclass of ExtensionRegistryLite, so the cast always
     * succeeds.
     */
    public static void registerAllExtensions(ExtensionRegistry registry) {
        // Passing null here reaches the empty overload, which does not dereference it, so nothing
        // is thrown.
        registerAllExtensions((ExtensionRegistryLite) registry);
    }

    /**
     * Each message type has a descriptor field and a field accessor table. They are
     * package-private so that the message classes in this package can read them without exposing
     * them publicly.
     */
    static final Descriptors.Descriptor
        internal_static_com_jalrenor_access_v1_project_GetProjectsLimitRequest_descriptor;

    /**
     * A field accessor table maps the message's reflective field and oneof names to its accessor
     * methods. The String arrays passed below must list names in declaration order, with oneof
     * names after the plain fields.
     */
    static final GeneratedMessageV3.FieldAccessorTable
        internal_static_com_jalrenor_access_v1_project_GetProjectsLimitRequest_fieldAccessorTable;

    static final Descriptors.Descriptor
        internal_static_com_jalrenor_access_v1_project_GetProjectsLimitResponse_descriptor;

    static final GeneratedMessageV3.FieldAccessorTable
        internal_static_com_jalrenor_access_v1_project_GetProjectsLimitResponse_fieldAccessorTable;

    static final Descriptors.Descriptor
        internal_static_com_jalrenor_access_v1_project_GetUserContextProjectsRequest_descriptor;

    static final GeneratedMessageV3.FieldAccessorTable
        internal_static_com_jalrenor_access_v1_project_GetUserContextProjectsRequest_fieldAccessorTable;

    static final Descriptors.Descriptor
        internal_static_com_jalrenor_access_v1_project_GetUserContextProjectsResponse_descriptor;

    static final GeneratedMessageV3.FieldAccessorTable
        internal_static_com_jalrenor_access_v1_project_GetUserContextProjectsResponse_fieldAccessorTable;

    static final Descriptors.Descriptor
        internal_static_com_jalrenor_access_v1_project_ProjectUserContext_descriptor;

    static final GeneratedMessageV3.FieldAccessorTable
        internal_static_com_jalrenor_access_v1_project_ProjectUserContext_fieldAccessorTable;

    static final Descriptors.Descriptor
        internal_static_com_jalrenor_access_v1_project_AdminMembers_descriptor;

    static final GeneratedMessageV3.FieldAccessorTable
        internal_static_com_jalrenor_access_v1_project_AdminMembers_fieldAccessorTable;

    static final Descriptors.Descriptor
        internal_static_com_jalrenor_access_v1_project_AdminPrivileges_descriptor;

    static final GeneratedMessageV3.FieldAccessorTable
        internal_static_com_jalrenor_access_v1_project_AdminPrivileges_fieldAccessorTable;

    static final Descriptors.Descriptor
        internal_static_com_jalrenor_access_v1_project_StorageQuota_descriptor;

    static final GeneratedMessageV3.FieldAccessorTable
        internal_static_com_jalrenor_access_v1_project_StorageQuota_fieldAccessorTable;

    static final Descriptors.Descriptor
        internal_static_com_jalrenor_access_v1_project_OnProjectsAffectedRequest_descriptor;

    static final GeneratedMessageV3.FieldAccessorTable
        internal_static_com_jalrenor_access_v1_project_OnProjectsAffectedRequest_fieldAccessorTable;

    static final Descriptors.Descriptor
        internal_static_com_jalrenor_access_v1_project_AffectedProjectsResponse_descriptor;

    static final GeneratedMessageV3.FieldAccessorTable
        internal_static_com_jalrenor_access_v1_project_AffectedProjectsResponse_fieldAccessorTable;

    static final Descriptors.Descriptor
        internal_static_com_jalrenor_access_v1_project_ShareProjectsResourcesRequest_descriptor;

    static final GeneratedMessageV3.FieldAccessorTable
        internal_static_com_jalrenor_access_v1_project_ShareProjectsResourcesRequest_fieldAccessorTable;

    static final Descriptors.Descriptor
        internal_static_com_jalrenor_access_v1_project_ShareProjectResourcesRequest_descriptor;

    static final GeneratedMessageV3.FieldAccessorTable
        internal_static_com_jalrenor_access_v1_project_ShareProjectResourcesRequest_fieldAccessorTable;

    /**
     * Nested map-entry type for a map field. It is looked up through the parent's nested types,
     * not through the top-level message list.
     */
    static final Descriptors.Descriptor
        internal_static_com_jalrenor_access_v1_project_ShareProjectResourcesRequest_ResourcesEntry_descriptor;

    static final GeneratedMessageV3.FieldAccessorTable
        internal_static_com_jalrenor_access_v1_project_ShareProjectResourcesRequest_ResourcesEntry_fieldAccessorTable;

    static final Descriptors.Descriptor
        internal_static_com_jalrenor_access_v1_project_ShareProjectResourceResponse_descriptor;

    static final GeneratedMessageV3.FieldAccessorTable
        internal_static_com_jalrenor_access_v1_project_ShareProjectResourceResponse_fieldAccessorTable;

    static final Descriptors.Descriptor
        internal_static_com_jalrenor_access_v1_project_MoveProjectsResourcesRequest_descriptor;

    static final GeneratedMessageV3.FieldAccessorTable
        internal_static_com_jalrenor_access_v1_project_MoveProjectsResourcesRequest_fieldAccessorTable;

    static final Descriptors.Descriptor
        internal_static_com_jalrenor_access_v1_project_MoveProjectResourcesRequest_descriptor;

    static final GeneratedMessageV3.FieldAccessorTable
        internal_static_com_jalrenor_access_v1_project_MoveProjectResourcesRequest_fieldAccessorTable;

    static final Descriptors.Descriptor
        internal_static_com_jalrenor_access_v1_project_MoveProjectResourcesRequest_ResourcesEntry_descriptor;

    static final GeneratedMessageV3.FieldAccessorTable
        internal_static_com_jalrenor_access_v1_project_MoveProjectResourcesRequest_ResourcesEntry_fieldAccessorTable;

    static final Descriptors.Descriptor
        internal_static_com_jalrenor_access_v1_project_MoveProjectResourceResponse_descriptor;

    static final GeneratedMessageV3.FieldAccessorTable
        internal_static_com_jalrenor_access_v1_project_MoveProjectResourceResponse_fieldAccessorTable;

    static final Descriptors.Descriptor
        internal_static_com_jalrenor_access_v1_project_EditProjectResourcesRequest_descriptor;

    static final GeneratedMessageV3.FieldAccessorTable
        internal_static_com_jalrenor_access_v1_project_EditProjectResourcesRequest_fieldAccessorTable;

    static final Descriptors.Descriptor
        internal_static_com_jalrenor_access_v1_project_EditProjectResourcesRequest_ResourcesEntry_descriptor;

    static final GeneratedMessageV3.FieldAccessorTable
        internal_static_com_jalrenor_access_v1_project_EditProjectResourcesRequest_ResourcesEntry_fieldAccessorTable;

    static final Descriptors.Descriptor
        internal_static_com_jalrenor_access_v1_project_RemoveProjectResourcesRequest_descriptor;

    static final GeneratedMessageV3.FieldAccessorTable
        internal_static_com_jalrenor_access_v1_project_RemoveProjectResourcesRequest_fieldAccessorTable;

    static final Descriptors.Descriptor
        internal_static_com_jalrenor_access_v1_project_RemoveProjectResourcesRequest_ResourcesEntry_descriptor;

    static final GeneratedMessageV3.FieldAccessorTable
        internal_static_com_jalrenor_access_v1_project_RemoveProjectResourcesRequest_ResourcesEntry_fieldAccessorTable;

    static final Descriptors.Descriptor
        internal_static_com_jalrenor_access_v1_project_EditProjectResourcesResponse_descriptor;

    static final GeneratedMessageV3.FieldAccessorTable
        internal_static_com_jalrenor_access_v1_project_EditProjectResourcesResponse_fieldAccessorTable;

    static final Descriptors.Descriptor
        internal_static_com_jalrenor_access_v1_project_RemoveProjectResourcesResponse_descriptor;

    static final GeneratedMessageV3.FieldAccessorTable
        internal_static_com_jalrenor_access_v1_project_RemoveProjectResourcesResponse_fieldAccessorTable;

    static final Descriptors.Descriptor
        internal_static_com_jalrenor_access_v1_project_ProjectMembershipRole_descriptor;

    static final GeneratedMessageV3.FieldAccessorTable
        internal_static_com_jalrenor_access_v1_project_ProjectMembershipRole_fieldAccessorTable;

    static final Descriptors.Descriptor
        internal_static_com_jalrenor_access_v1_project_EditProjectResponse_descriptor;

    static final GeneratedMessageV3.FieldAccessorTable
        internal_static_com_jalrenor_access_v1_project_EditProjectResponse_fieldAccessorTable;

    static final Descriptors.Descriptor
        internal_static_com_jalrenor_access_v1_project_ProjectMembersResponse_descriptor;

    static final GeneratedMessageV3.FieldAccessorTable
        internal_static_com_jalrenor_access_v1_project_ProjectMembersResponse_fieldAccessorTable;

    static final Descriptors.Descriptor
        internal_static_com_jalrenor_access_v1_project_ProjectMembersRequest_descriptor;

    static final GeneratedMessageV3.FieldAccessorTable
        internal_static_com_jalrenor_access_v1_project_ProjectMembersRequest_fieldAccessorTable;

    /**
     * Map-entry type for the members map. Like the other map-entry types, its only accessors are
     * "Key" and "Value".
     */
    static final Descriptors.Descriptor
        internal_static_com_jalrenor_access_v1_project_ProjectMembersRequest_MembersEntry_descriptor;

    static final GeneratedMessageV3.FieldAccessorTable
        internal_static_com_jalrenor_access_v1_project_ProjectMembersRequest_MembersEntry_fieldAccessorTable;

    static final Descriptors.Descriptor
        internal_static_com_jalrenor_access_v1_project_ProjectMembersRemoveRequest_descriptor;

    static final GeneratedMessageV3.FieldAccessorTable
        internal_static_com_jalrenor_access_v1_project_ProjectMembersRemoveRequest_fieldAccessorTable;

    static final Descriptors.Descriptor
        internal_static_com_jalrenor_access_v1_project_EditProjectAttributesRequest_descriptor;

    static final GeneratedMessageV3.FieldAccessorTable
        internal_static_com_jalrenor_access_v1_project_EditProjectAttributesRequest_fieldAccessorTable;

    static final Descriptors.Descriptor
        internal_static_com_jalrenor_access_v1_project_CreateProjectResponse_descriptor;

    static final GeneratedMessageV3.FieldAccessorTable
        internal_static_com_jalrenor_access_v1_project_CreateProjectResponse_fieldAccessorTable;

    static final Descriptors.Descriptor
        internal_static_com_jalrenor_access_v1_project_DeleteProjectRequest_descriptor;

    static final GeneratedMessageV3.FieldAccessorTable
        internal_static_com_jalrenor_access_v1_project_DeleteProjectRequest_fieldAccessorTable;

    static final Descriptors.Descriptor
        internal_static_com_jalrenor_access_v1_project_DeleteProjectResponse_descriptor;

    static final GeneratedMessageV3.FieldAccessorTable
        internal_static_com_jalrenor_access_v1_project_DeleteProjectResponse_fieldAccessorTable;

    static final Descriptors.Descriptor
        internal_static_com_jalrenor_access_v1_project_ResourceRequest_descriptor;

    static final GeneratedMessageV3.FieldAccessorTable
        internal_static_com_jalrenor_access_v1_project_ResourceRequest_fieldAccessorTable;

    static final Descriptors.Descriptor
        internal_static_com_jalrenor_access_v1_project_GetProjectsRequest_descriptor;

    static final GeneratedMessageV3.FieldAccessorTable
        internal_static_com_jalrenor_access_v1_project_GetProjectsRequest_fieldAccessorTable;

    static final Descriptors.Descriptor
        internal_static_com_jalrenor_access_v1_project_UserRequest_descriptor;

    static final GeneratedMessageV3.FieldAccessorTable
        internal_static_com_jalrenor_access_v1_project_UserRequest_fieldAccessorTable;

    static final Descriptors.Descriptor
        internal_static_com_jalrenor_access_v1_project_GroupRequest_descriptor;

    static final GeneratedMessageV3.FieldAccessorTable
        internal_static_com_jalrenor_access_v1_project_GroupRequest_fieldAccessorTable;

    static final Descriptors.Descriptor
        internal_static_com_jalrenor_access_v1_project_ProjectMembership_descriptor;

    static final GeneratedMessageV3.FieldAccessorTable
        internal_static_com_jalrenor_access_v1_project_ProjectMembership_fieldAccessorTable;

    static final Descriptors.Descriptor
        internal_static_com_jalrenor_access_v1_project_ProjectsModel_descriptor;

    static final GeneratedMessageV3.FieldAccessorTable
        internal_static_com_jalrenor_access_v1_project_ProjectsModel_fieldAccessorTable;

    static final Descriptors.Descriptor
        internal_static_com_jalrenor_access_v1_project_ProjectModel_descriptor;

    static final GeneratedMessageV3.FieldAccessorTable
        internal_static_com_jalrenor_access_v1_project_ProjectModel_fieldAccessorTable;

    /**
     * ProjectModel owns five map-entry types. Their order below, from 0 to 4 (Users, Groups,
     * Resources, Roles, Environments), must match the nesting order in the schema data.
     */
    static final Descriptors.Descriptor
        internal_static_com_jalrenor_access_v1_project_ProjectModel_UsersEntry_descriptor;

    static final GeneratedMessageV3.FieldAccessorTable
        internal_static_com_jalrenor_access_v1_project_ProjectModel_UsersEntry_fieldAccessorTable;

    static final Descriptors.Descriptor
        internal_static_com_jalrenor_access_v1_project_ProjectModel_GroupsEntry_descriptor;

    static final GeneratedMessageV3.FieldAccessorTable
        internal_static_com_jalrenor_access_v1_project_ProjectModel_GroupsEntry_fieldAccessorTable;

    static final Descriptors.Descriptor
        internal_static_com_jalrenor_access_v1_project_ProjectModel_ResourcesEntry_descriptor;

    static final GeneratedMessageV3.FieldAccessorTable
        internal_static_com_jalrenor_access_v1_project_ProjectModel_ResourcesEntry_fieldAccessorTable;

    static final Descriptors.Descriptor
        internal_static_com_jalrenor_access_v1_project_ProjectModel_RolesEntry_descriptor;

    static final GeneratedMessageV3.FieldAccessorTable
        internal_static_com_jalrenor_access_v1_project_ProjectModel_RolesEntry_fieldAccessorTable;

    static final Descriptors.Descriptor
        internal_static_com_jalrenor_access_v1_project_ProjectModel_EnvironmentsEntry_descriptor;

    static final GeneratedMessageV3.FieldAccessorTable
        internal_static_com_jalrenor_access_v1_project_ProjectModel_EnvironmentsEntry_fieldAccessorTable;

    static final Descriptors.Descriptor
        internal_static_com_jalrenor_access_v1_project_EnvironmentEntity_descriptor;

    static final GeneratedMessageV3.FieldAccessorTable
        internal_static_com_jalrenor_access_v1_project_EnvironmentEntity_fieldAccessorTable;

    static final Descriptors.Descriptor
        internal_static_com_jalrenor_access_v1_project_EnvironmentEntity_CustomDataEntry_descriptor;

    static final GeneratedMessageV3.FieldAccessorTable
        internal_static_com_jalrenor_access_v1_project_EnvironmentEntity_CustomDataEntry_fieldAccessorTable;

    static final Descriptors.Descriptor
        internal_static_com_jalrenor_access_v1_project_ProjectResourcesEntity_descriptor;

    static final GeneratedMessageV3.FieldAccessorTable
        internal_static_com_jalrenor_access_v1_project_ProjectResourcesEntity_fieldAccessorTable;

    static final Descriptors.Descriptor
        internal_static_com_jalrenor_access_v1_project_ProjectResourceEntity_descriptor;

    static final GeneratedMessageV3.FieldAccessorTable
        internal_static_com_jalrenor_access_v1_project_ProjectResourceEntity_fieldAccessorTable;

    static final Descriptors.Descriptor
        internal_static_com_jalrenor_access_v1_project_IsMemberRequest_descriptor;

    static final GeneratedMessageV3.FieldAccessorTable
        internal_static_com_jalrenor_access_v1_project_IsMemberRequest_fieldAccessorTable;

    static final Descriptors.Descriptor
        internal_static_com_jalrenor_access_v1_project_IsMemberResponse_descriptor;

    static final GeneratedMessageV3.FieldAccessorTable
        internal_static_com_jalrenor_access_v1_project_IsMemberResponse_fieldAccessorTable;

    static final Descriptors.Descriptor
        internal_static_com_jalrenor_access_v1_project_ProjectRole_descriptor;

    static final GeneratedMessageV3.FieldAccessorTable
        internal_static_com_jalrenor_access_v1_project_ProjectRole_fieldAccessorTable;

    static final Descriptors.Descriptor
        internal_static_com_jalrenor_access_v1_project_DeleteProjectRoleRequest_descriptor;

    static final GeneratedMessageV3.FieldAccessorTable
        internal_static_com_jalrenor_access_v1_project_DeleteProjectRoleRequest_fieldAccessorTable;

    static final Descriptors.Descriptor
        internal_static_com_jalrenor_access_v1_project_GetProjectRolesRequest_descriptor;

    static final GeneratedMessageV3.FieldAccessorTable
        internal_static_com_jalrenor_access_v1_project_GetProjectRolesRequest_fieldAccessorTable;

    static final Descriptors.Descriptor
        internal_static_com_jalrenor_access_v1_project_GetProjectKeysByMembersV1Request_descriptor;

    static final GeneratedMessageV3.FieldAccessorTable
        internal_static_com_jalrenor_access_v1_project_GetProjectKeysByMembersV1Request_fieldAccessorTable;

    static final Descriptors.Descriptor
        internal_static_com_jalrenor_access_v1_project_ProjectKeysResponse_descriptor;

    static final GeneratedMessageV3.FieldAccessorTable
        internal_static_com_jalrenor_access_v1_project_ProjectKeysResponse_fieldAccessorTable;

    static final Descriptors.Descriptor
        internal_static_com_jalrenor_access_v1_project_DeleteProjectRoleResponse_descriptor;

    static final GeneratedMessageV3.FieldAccessorTable
        internal_static_com_jalrenor_access_v1_project_DeleteProjectRoleResponse_fieldAccessorTable;

    static final Descriptors.Descriptor
        internal_static_com_jalrenor_access_v1_project_CreateProjectRoleResponse_descriptor;

    static final GeneratedMessageV3.FieldAccessorTable
        internal_static_com_jalrenor_access_v1_project_CreateProjectRoleResponse_fieldAccessorTable;

    static final Descriptors.Descriptor
        internal_static_com_jalrenor_access_v1_project_EditProjectRoleResponse_descriptor;

    static final GeneratedMessageV3.FieldAccessorTable
        internal_static_com_jalrenor_access_v1_project_EditProjectRoleResponse_fieldAccessorTable;

    static final Descriptors.Descriptor
        internal_static_com_jalrenor_access_v1_project_GetUserContextResourcesRequest_descriptor;

    static final GeneratedMessageV3.FieldAccessorTable
        internal_static_com_jalrenor_access_v1_project_GetUserContextResourcesRequest_fieldAccessorTable;

    /**
     * Set exactly once, in the static block. It is not final because it is assigned inside the
     * initializer, and getDescriptor() returns null if called during class initialization before
     * that assignment.
     */
    private static Descriptors.FileDescriptor descriptor;

    static {
        // Serialized schema, split into literal chunks that are joined at build time. Any edit
        // must keep the byte layout exact, because it is parsed as a whole and a single wrong byte
        // makes class loading throw.
        String[] descriptorData = {
            "\n\rproject.proto\022\033com.jfrog.access.v1.proj" + "ect\032\nrole.proto\"\031\n\027GetProjectsLimitReque"
                + "st\"[\n\030GetProjectsLimitResponse\022\r\n\005limit\030\001"
                + " \001(\003\022\032\n\022number_of_projects\030\002 \001(\003\022\024\n\flimi"
                + "t_exceed\030\003 \001(\b\"\214\002\n\035GetUserContextProject"
                + "sRequest\022\016\n\006filter\030\001 \001(\t\022D\n\tdirection\030\002"
                + " \001(\01621.com.jfrog.access.v1.project.Proje"
                + "ctSortDirection\022\016\n\006cursor\030\003 \001(\t\022\r\n\005limi"
                + "t\030\004 \001(\005\022\026\n\016exclude_admins\030\005 \001(\b\022A\n\nsort_"
                + "field\030\006 \001(\0162-.com.jalrenor.access.v1.projec"
                + "t.ProjectSortField\022\033\n\023current_project_ke"
                + "y\030\007 \001(\t\"b\n\036GetUserContextProjectsRespons"
                + "e\022@\n\007project\030\001 \001(\0132/.com.jalrenor.access.v1"
                + ".project.ProjectUserContext\"\270\002\n\022ProjectU"
                + "serContext\022\014\n\004name\030\001 \001(\t\022\023\n\013description\030"
                + "\002 \001(\t\022\023\n\013project_key\030\003 \001(\t\022@\n\radmin_memb"
                + "ers\030\004 \001(\0132).com.jfrog.access.v1.project."
                + "AdminMembers\022@\n\rstorage_quota\030\005 \001(\0132).co"
                + "m.jfrog.access.v1.project.StorageQuota\022F"
                + "\n\020admin_privileges\030\006 \001(\0132,.com.jalrenor.acc"
                + "ess.v1.project.AdminPrivileges\022\017\n\007create"
                + "d\030\007 \001(\003\022\r\n\005total\030\010 \001(\003\"-\n\014AdminMembers\022\r"
                + "\n\005users\030\001 \003(\t\022\016\n\006groups\030\002 \003(\t\"\267\003\n\017AdminPr"
                + "ivileges\022\030\n\020is_project_admin\030\001 \001(\b\022\032\n\022ca"
                + "n_manage_members\030\002 \001(\b\022\034\n\024can_manage_res"
                + "ources\030\003 \001(\b\022\033\n\023can_index_resources\030\004 \001(\b"
                + "\022\031\n\021is_security_admin\030\007 \001(\b\022(\n\034can_manag"
                + "e_remote_repository\030\010 \001(\bB\002\030\001\022$\n\034can_crea"
                + "te_remote_repository\030\t \001(\b\022$\n\034can_delete"
                + "_remote_repository\030\n \001(\b\022#\n\033can_create_l"
                + "ocal_repository\030\013 \001(\b\022#\n\033can_delete_local"
                + "_repository\030\014 \001(\b\022%\n\035can_create_virtual_r"
                + "epository\030\r \001(\b\022%\n\035can_delete_virtual_rep"
                + "ository\030\016 \001(\bJ\004\010\005\020\006J\004\010\006\020\007\"c\n\014StorageQuo"
                + "ta\022\033\n\023storage_quota_bytes\030\001 \001(\003\022\022\n\nsof"
                + "t_limit\030\002 \001(\b\022\"\n\032disable_email_notificat"
                + "ion\030\003 \001(\b\".\n\031OnProjectsAffectedRequest\022\021"
                + "\n\tmessageId\030\001 \001(\t\"\333\001\n\030AffectedProjectsR"
                + "esponse\022\023\n\013project_key\030\005 \001(\t\022;\n\004type\030\002 \001"
                + "(\0162-.com.jalrenor.access.v1.project.ConfigC"
                + "hangeType\022C\n\013entity_type\030\003 \001(\0162..com.jfr"
                + "og.access.v1.project.ProjectUpdateType\022\024\n"
                + "\fentity_names\030\004 \003(\t\022\022\n\nmessage_id\030\006 \001(\t\""
                + "{\n\035ShareProjectsResourcesRequest\022Z\n\027shar"
                + "e_project_resources\030\001 \003(\01329.com.jfrog.ac"
                + "cess.v1.project.ShareProjectResourcesReq"
                + "uest\"\372\001\n\034ShareProjectResourcesRequest\022\026\n"
                + "\016source_project\030\001 \001(\t\022[\n\tresources\030\002 \003(\013"
                + "2H.com.jfrog.access.v1.project.ShareProj"
                + "ectResourcesRequest.ResourcesEntry\032e\n\016Re"
                + "sourcesEntry\022\013\n\003key\030\001 \001(\t\022B\n\005value\030\002 \001(\013"
                + "23.com.jfrog.access.v1.project.ProjectRe"
                + "sourcesEntity:\0028\001\"\036\n\034ShareProjectResource"
                + "Response\"|\n\034MoveProjectsResourcesRequest\022"
                + "\\\n\032moveProjectResourceRequest\030\001 \003(\01328.co"
                + "m.jfrog.access.v1.project.MoveProjectRes"
                + "ourcesRequest\"\220\002\n\033MoveProjectResourcesRe"
                + "quest\022\026\n\016source_project\030\001 \001(\t\022\026\n\016target_"
                + "project\030\002 \001(\t\022Z\n\tresources\030\003 \003(\0132G.com.j"
                + "frog.access.v1.project.MoveProjectResour"
                + "cesRequest.ResourcesEntry\032e\n\016ResourcesEn"
                + "try\022\013\n\003key\030\001 \001(\t\022B\n\005value\030\002 \001(\01323.com.jf"
                + "rog.access.v1.project.ProjectResourcesEn"
                + "tity:\0028\001\"\035\n\033MoveProjectResourceResponse\""
                + "\224\002\n\033EditProjectResourcesRequest\022\023\n\013proje"
                + "ct_key\030\004 \001(\t\022Z\n\tresources\030\002 \003(\0132G.com.jf"
                + "rog.access.v1.project.EditProjectResourc"
                + "esRequest.ResourcesEntry\022\035\n\025allow_flexibl"
                + "e_prefix\030\003 \001(\b\032e\n\016ResourcesEntry\022\013\n\003key\030"
                + "\001 \001(\t\022B\n\005value\030\002 \001(\01323.com.jfrog.access."
                + "v1.project.ProjectResourcesEntity:\0028\001\"\371\001"
                + "\n\035RemoveProjectResourcesRequest\022\023\n\013proje"
                + "ct_key\030\003 \001(\t\022\\\n\tresources\030\002 \003(\0132I.com.jf"
                + "rog.access.v1.project.RemoveProjectResou"
                + "rcesRequest.ResourcesEntry\032e\n\016ResourcesE"
                + "ntry\022\013\n\003key\030\001 \001(\t\022B\n\005value\030\002 \001(\01323.com.j"
                + "frog.access.v1.project.ProjectResourcesE"
                + "ntity:\0028\001\"\036\n\034EditProjectResourcesRespons"
                + "e\" \n\036RemoveProjectResourcesResponse\"\177\n\025Pr"
                + "ojectMembershipRole\022\025\n\013custom_role\030\001 \001(\tH\000\022"
                + "C\n\017predefined_role\030\002 \001(\0162(.com.jalrenor.acc"
                + "ess.v1.role.PredefinedRoleH\000B\n\n\010RoleName\""
                + "\025\n\023EditProjectResponse\"\030\n\026ProjectMembers"
                + "Response\"\336\001\n\025ProjectMembersRequest\022\023\n\013pr"
                + "oject_key\030\003 \001(\t\022P\n\007members\030\002 \003(\0132?.com.j"
                + "frog.access.v1.project.ProjectMembersReq"
                + "uest.MembersEntry\032^\n\014MembersEntry\022\013\n\003key"
                + "\030\001 \001(\t\022=\n\005value\030\002 \001(\0132..com.jalrenor.access"
                + ".v1.project.ProjectMembership:\0028\001\"C\n\033Proj"
                + "ectMembersRemoveRequest\022\023\n\013project_key\030\003"
                + " \001(\t\022\017\n\007members\030\002 \003(\t\"\276\005\n\034EditProjectAtt"
                + "ributesRequest\022\024\n\014project_name\030\001 \001(\t\022\023\n\013"
                + "project_key\030\003 \001(\t\022\023\n\013description\030\002 \001(\t\022("
                + "\n project_admin_can_manage_members\030\006 \001(\b\022"
                + "*\n\"project_admin_can_manage_resources\030\007 "
                + "\001(\b\022\033\n\023storage_quota_bytes\030\010 \001(\003\022\022\n\nsoft"
                + "_limit\030\t \001(\b\0220\n(disable_storage_quota_ema"
                + "il_notification\030\n \001(\b\022)\n!project_admin_c"
                + "an_index_resources\030\013 \001(\b\0226\n*project_admi"
                + "n_can_manage_remote_repository\030\016 \001(\bB\002\030\001\022"
                + "2\n*project_admin_can_create_remote_reposi"
                + "tory\030\017 \001(\b\0222\n*project_admin_can_delete_re"
                + "mote_repository\030\020 \001(\b\0221\n)project_admin_ca"
                + "n_create_local_repository\030\021 \001(\b\0221\n)projec"
                + "t_admin_can_delete_local_repository\030\022 \001(\b"
                + "\0223\n+project_admin_can_create_virtual_repo"
                + "sitory\030\023 \001(\b\0223\n+project_admin_can_delete_"
                + "virtual_repository\030\024 \001(\bJ\004\010\014\020\rJ\004\010\r\020\016\"\027\n\025C"
                + "reateProjectResponse\"+\n\024DeleteProjectReq"
                + "uest\022\023\n\013project_key\030\003 \001(\t\"\027\n\025DeleteProje"
                + "ctResponse\"?\n\017ResourceRequest\022\025\n\rresourc"
                + "e_type\030\001 \001(\t\022\025\n\rresource_name\030\002 \001(\t\"\366\001\n\022"
                + "GetProjectsRequest\022\016\n\004name\030\001 \001(\tH\000\0228\n\004us"
                + "er\030\002 \001(\0132(.com.jalrenor.access.v1.project.U"
                + "serRequestH\000\022@\n\010resource\030\003 \001(\0132,.com.jfr"
                + "og.access.v1.project.ResourceRequestH\000\022\025"
                + "\n\013project_key\030\005 \001(\tH\000\022\020\n\010enriched\030\004 \001(\b\022"
                + "\030\n\020invalidate_cache\030\006 \001(\bB\021\n\017GetProjectP"
                + "aram\"\216\001\n\013UserRequest\022\014\n\004name\030\001 \001(\t\022@\n\004ro"
                + "le\030\002 \001(\01322.com.jfrog.access.v1.project.P"
                + "rojectMembershipRole\022\024\n\014groups_apply\030\003 \001"
                + "(\b\022\031\n\021additional_groups\030\004 \003(\t\"^\n\014GroupRe"
                + "quest\022\014\n\004name\030\001 \001(\t\022@\n\004role\030\002 \001(\01322.com."
                + "jfrog.access.v1.project.ProjectMembershi"
                + "pRole\"\"\n\021ProjectMembership\022\r\n\005roles\030\001 \003("
                + "\t\"L\n\rProjectsModel\022;\n\010projects\030\001 \001(\0132).c"
                + "om.jfrog.access.v1.project.ProjectModel\""
                + "\363\013\n\014ProjectModel\022\014\n\004name\030\001 \001(\t\022\023\n\013descr"
                + "iption\030\002 \001(\t\022C\n\005users\030\003 \003(\01324.com.jfrog."
                + "access.v1.project.ProjectModel.UsersEntry"
                + "\022E\n\006groups\030\004 \003(\01325.com.jfrog.access.v1.pr"
                + "oject.ProjectModel.GroupsEntry\022K\n\tresour"
                + "ces\030\005 \003(\01328.com.jfrog.access.v1.project."
                + "ProjectModel.ResourcesEntry\022(\n project_ad"
                + "min_can_manage_members\030\006 \001(\b\022*\n\"project_"
                + "admin_can_manage_resources\030\007 \001(\b\022\033\n\023stora"
                + "ge_quota_bytes\030\010 \001(\003\022\023\n\013project_key\030\t \001("
                + "\t\022C\n\005roles\030\n \003(\01324.com.jfrog.access.v1.pr"
                + "oject.ProjectModel.RolesEntry\022\022\n\nsoft_li"
                + "mit\030\013 \001(\b\0220\n(disable_storage_quota_email_"
                + "notification\030\014 \001(\b\022)\n!project_admin_can_"
                + "index_resources\030\r \001(\b\022Q\n\014environments\030\020 "
                + "\003(\0132;.com.jalrenor.access.v1.project.Project"
                + "Model.EnvironmentsEntry\0226\n*project_admin_"
                + "can_manage_remote_repository\030\021 \001(\bB\002\030\001\0222\n"
                + "*project_admin_can_create_remote_reposito"
                + "ry\030\022 \001(\b\0222\n*project_admin_can_delete_remot"
                + "e_repository\030\023 \001(\b\0221\n)project_admin_can_c"
                + "reate_local_repository\030\024 \001(\b\0221\n)project_a"
                + "dmin_can_delete_local_repository\030\025 \001(\b\0223\n"
                + "+project_admin_can_create_virtual_reposit"
                + "ory\030\026 \001(\b\0223\n+project_admin_can_delete_vir"
                + "tual_repository\030\027 \001(\b\032\\\n\nUsersEntry\022\013\n\003k"
                + "ey\030\001 \001(\t\022=\n\005value\030\002 \001(\0132..com.jalrenor.acce"
                + "ss.v1.project.ProjectMembership:\0028\001\032]\n\013Gr"
                + "oupsEntry\022\013\n\003key\030\001 \001(\t\022=\n\005value\030\002 \001(\0132.."
                + "com.jalrenor.access.v1.project.ProjectMembe"
                + "rship:\0028\001\032e\n\016ResourcesEntry\022\013\n\003key\030\001 \001(\t"
                + "\022B\n\005value\030\002 \001(\01323.com.jfrog.access.v1.pro"
                + "ject.ProjectResourcesEntity:\0028\001\032Q\n\nRoles"
                + "Entry\022\013\n\003key\030\001 \001(\t\0222\n\005value\030\002 \001(\0132#.com."
                + "jfrog.access.v1.role.RoleModel:\0028\001\032c\n\021Env"
                + "ironmentsEntry\022\013\n\003key\030\001 \001(\t\022=\n\005value\030\002 \001("
                + "\0132..com.jalrenor.access.v1.project.Environm"
                + "entEntity:\0028\001J\004\010\016\020\017J\004\010\017\020\020\"\374\001\n\021Environmen"
                + "tEntity\022\014\n\004name\030\002 \001(\t\022\r\n\005order\030\003 \001(\005\022<\n\010c"
                + "ategory\030\004 \001(\0162*.com.jalrenor.access.v1.proj"
                + "ect.StageCategory\022S\n\013custom_data\030\005 \003(\0132>"
                + ".com.jalrenor.access.v1.project.Environment"
                + "Entity.CustomDataEntry\0321\n\017CustomDataEntry"
                + "\022\013\n\003key\030\001 \001(\t\022\r\n\005value\030\002 \001(\t:\0028\001J\004\010\001\020\002\"_\n"
                + "\026ProjectResourcesEntity\022E\n\tresources\030\001 \003"
                + "(\01322.com.jfrog.access.v1.project.Project"
                + "ResourceEntity\"\202\002\n\025ProjectResourceEntity"
                + "\022\025\n\rresource_name\030\001 \001(\t\022\024\n\014environments"
                + "\030\002 \003(\t\022\034\n\024shared_with_projects\030\003 \003(\t\022 \n\030"
                + "shared_with_all_projects\030\004 \001(\b\022\024\n\014share_"
                + "target\030\005 \001(\b\022\034\n\020shared_read_only\030\006 \001(\bB\002"
                + "\030\001\022H\n\021share_permissions\030\007 \001(\0162-.com.jalrenor"
                + ".access.v1.project.SharePermissions\"\341\001\n\017I"
                + "sMemberRequest\022\026\n\014project_name\030\001 \001(\tH\000\022\025"
                + "\n\013project_key\030\004 \001(\tH\000\0228\n\004user\030\002 \001(\0132(.co"
                + "m.jfrog.access.v1.project.UserRequestH\001\022"
                + ":\n\005group\030\003 \001(\0132).com.jfrog.access.v1.proj"
                + "ect.GroupRequestH\001B\023\n\021ProjectIdentifierB"
                + "\024\n\022ProjectMemberParam\"%\n\020IsMemberRespons"
                + "e\022\021\n\tis_member\030\001 \001(\b\"U\n\013ProjectRole\022\023\n\013pr"
                + "oject_key\030\003 \001(\t\0221\n\004role\030\002 \001(\0132#.com.jfro"
                + "g.access.v1.role.RoleModel\"B\n\030DeleteProj"
                + "ectRoleRequest\022\023\n\013project_key\030\003 \001(\t\022\021\n\tr"
                + "ole_name\030\002 \001(\t\"\\\n\026GetProjectRolesRequest"
                + "\022\026\n\014project_name\030\001 \001(\tH\000\022\025\n\013project_key\030"
                + "\002 \001(\tH\000B\023\n\021ProjectIdentifier\"E\n GetProjec"
                + "tKeysByMembersV1Request\022\021\n\tuser_name\030\001 \001"
                + "(\t\022\016\n\006groups\030\002 \003(\t\"+\n\023ProjectKeysRespons"
                + "e\022\024\n\014project_keys\030\001 \003(\t\"\033\n\031DeleteProjectR"
                + "oleResponse\"\033\n\031CreateProjectRoleResponse\""
                + "\031\n\027EditProjectRoleResponse\" \n\036GetUserCon"
                + "textResourcesRequest*)\n\024ProjectSortDirec"
                + "tion\022\007\n\003ASC\020\000\022\010\n\004DESC\020\001*)\n\020ProjectSortFie"
                + "ld\022\010\n\004NAME\020\000\022\013\n\007CREATED\020\001*P\n\020ConfigChange"
                + "Type\022\024\n\020UNSPECIFIED_TYPE\020\000\022\016\n\nKEEP_ALIVE"
                + "\020\001\022\n\n\006UPSERT\020\002\022\n\n\006REMOVE\020\003*\254\001\n\021ProjectUpd"
                + "ateType\022\017\n\013UNSPECIFIED\020\000\022\013\n\007PROJECT\020\001\022\023"
                + "\n\017SHARED_RESOURCE\020\002\022\014\n\010RESOURCE\020\003\022\t\n\005GRO"
                + "UP\020\004\022\010\n\004USER\020\005\022\010\n\004ROLE\020\006\022\017\n\013ENVIRONMENT\020"
                + "\007\022\t\n\005ADMIN\020\010\022\033\n\027SHARE_WITH_ALL_RESOURCE\020\t"
                + "*]\n\rStageCategory\022\036\n\032UNSPECIFIED_STAGE_C"
                + "ATEGORY\020\000\022\010\n\004NONE\020\001\022\010\n\004CODE\020\002\022\013\n\007PROMOTE\020"
                + "\003\022\013\n\007RELEASE\020\004*K\n\020SharePermissions\022\016\n\nRE"
                + "AD_WRITE\020\000\022\r\n\tREAD_ONLY\020\001\022\030\n\024PRESERVE_PE"
                + "RMISSIONS\020\0022\363\027\n\017ProjectResource\022p\n\rCreat"
                + "eProject\022).com.jfrog.access.v1.project.P"
                + "rojectModel\0322.com.jfrog.access.v1.projec"
                + "t.CreateProjectResponse\"\000\022\177\n\022UpsertProje"
                + "ctUsers\0222.com.jfrog.access.v1.project.Pro"
                + "jectMembersRequest\0323.com.jfrog.access.v1"
                + ".project.ProjectMembersResponse\"\000\022\205\001\n\022Rem"
                + "oveProjectUsers\0228.com.jfrog.access.v1.pr"
                + "oject.ProjectMembersRemoveRequest\0323.com."
                + "jfrog.access.v1.project.ProjectMembersRes"
                + "ponse\"\000\022\200\001\n\023UpsertProjectGroups\0222.com.jf"
                + "rog.access.v1.project.ProjectMembersRequ"
                + "est\0323.com.jfrog.access.v1.project.Projec"
                + "tMembersResponse\"\000\022\206\001\n\023RemoveProjectGroup"
                + "s\0228.com.jfrog.access.v1.project.ProjectM"
                + "embersRemoveRequest\0323.com.jfrog.access.v"
                + "1.project.ProjectMembersResponse\"\000\022\206\001\n\025Ed"
                + "itProjectAttributes\0229.com.jfrog.access.v"
                + "1.project.EditProjectAttributesRequest\0320"
                + ".com.jalrenor.access.v1.project.EditProject"
                + "Response\"\000\022x\n\rDeleteProject\0221.com.jfrog."
                + "access.v1.project.DeleteProjectRequest\0322"
                + ".com.jalrenor.access.v1.project.DeleteProje"
                + "ctResponse\"\000\022n\n\013GetProjects\022/.com.jalrenor."
                + "access.v1.project.GetProjectsRequest\032*.c"
                + "om.jfrog.access.v1.project.ProjectsModel"
                + "\"\0000\001\022p\n\017IsProjectMember\022,.com.jalrenor.acce"
                + "ss.v1.project.IsMemberRequest\032-.com.jfro"
                + "g.access.v1.project.IsMemberResponse\"\000\022\217"
                + "\001\n\026UpsertProjectResources\0228.com.jfrog.acc"
                + "ess.v1.project.EditProjectResourcesReque"
                + "st\0329.com.jfrog.access.v1.project.EditPro"
                + "jectResourcesResponse\"\000\022\214\001\n\023MoveProjectR"
                + "esource\0229.com.jfrog.access.v1.project.Mo"
                + "veProjectsResourcesRequest\0328.com.jfrog.a"
                + "ccess.v1.project.MoveProjectResourceResp"
                + "onse\"\000\022\217\001\n\024ShareProjectResource\022:.com.jf"
                + "rog.access.v1.project.ShareProjectsResour"
                + "cesRequest\0329.com.jfrog.access.v1.project"
                + ".ShareProjectResourceResponse\"\000\022\223\001\n\026Remov"
                + "eProjectResources\022:.com.jalrenor.access.v1."
                + "project.RemoveProjectResourcesRequest\032;."
                + "com.jalrenor.access.v1.project.RemoveProjec"
                + "tResourcesResponse\"\000\022w\n\021CreateProjectRol"
                + "e\022(.com.jalrenor.access.v1.project.ProjectR"
                + "ole\0326.com.jfrog.access.v1.project.Create"
                + "ProjectRoleResponse\"\000\022s\n\017EditProjectRole"
                + "\022(.com.jalrenor.access.v1.project.ProjectRol"
                + "e\0324.com.jfrog.access.v1.project.EditProj"
                + "ectRoleResponse\"\000\022\204\001\n\021DeleteProjectRole\022"
                + "5.com.jfrog.access.v1.project.DeleteProj"
                + "ectRoleRequest\0326.com.jfrog.access.v1.pro"
                + "ject.DeleteProjectRoleResponse\"\000\022n\n\017GetPr"
                + "ojectRoles\0223.com.jfrog.access.v1.project"
                + ".GetProjectRolesRequest\032$.com.jalrenor.acce"
                + "ss.v1.role.RolesModel\"\000\022\207\001\n\022OnProjectsAf"
                + "fected\0226.com.jfrog.access.v1.project.OnP"
                + "rojectsAffectedRequest\0325.com.jfrog.acces"
                + "s.v1.project.AffectedProjectsResponse\"\0000"
                + "\001\022\207\001\n\020OnProjectsUpdate\0226.com.jfrog.acces"
                + "s.v1.project.OnProjectsAffectedRequest\0325"
                + ".com.jalrenor.access.v1.project.AffectedPro"
                + "jectsResponse\"\000(\0010\001\022\225\001\n\026GetUserContextP"
                + "rojects\022:.com.jalrenor.access.v1.project.Ge"
                + "tUserContextProjectsRequest\032;.com.jalrenor."
                + "access.v1.project.GetUserContextProjects"
                + "Response\"\0000\001\022\201\001\n\020GetProjectsLimit\0224.com."
                + "jfrog.access.v1.project.GetProjectsLimitR"
                + "equest\0325.com.jfrog.access.v1.project.Get"
                + "ProjectsLimitResponse\"\000\022\206\001\n\027GetUserConte"
                + "xtResources\022;.com.jalrenor.access.v1.projec"
                + "t.GetUserContextResourcesRequest\032*.com.j"
                + "frog.access.v1.project.ProjectsModel\"\0000\001"
                + "\022\214\001\n\027GetProjectKeysByMembers\022=.com.jalrenor"
                + ".access.v1.project.GetProjectKeysByMemb"
                + "ersV1Request\0320.com.jfrog.access.v1.proje"
                + "ct.ProjectKeysResponse\"\000BL\n org.jalrenor.ac"
                + "cess.proto.generatedP\001Z&jfrog.com/jfrog"
                + "-access-grpc/v7/projectb\006proto3"
        };
        // Parses the schema data and links it against its dependencies. The dependency array must
        // contain every file the schema imports, in import order, and here that is only the role
        // schema. If a dependency is missing or misordered, cross-file type references such as the
        // role message and enum types cannot be resolved, and initialization fails.
        descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData,
                new Descriptors.FileDescriptor[]{

                    Role.getDescriptor(),});
        // Top-level message indices count from 0 in declaration order within the schema data.
        // Index 0 must be the first message declared, and each later index must follow the same
        // order. Reordering messages in the schema without renumbering these calls silently binds
        // the wrong descriptor to a field.
        internal_static_com_jalrenor_access_v1_project_GetProjectsLimitRequest_descriptor =
            getDescriptor().getMessageTypes().get(0);
        // An empty name array means the message has no fields. The table still has to exist
        // because reflective access and the message's builder expect one.
        internal_static_com_jalrenor_access_v1_project_GetProjectsLimitRequest_fieldAccessorTable =
            new GeneratedMessageV3.FieldAccessorTable(
                internal_static_com_jalrenor_access_v1_project_GetProjectsLimitRequest_descriptor,
                new String[]{});
        internal_static_com_jalrenor_access_v1_project_GetProjectsLimitResponse_descriptor =
            getDescriptor().getMessageTypes().get(1);
        // Three fields, in schema order: Limit, NumberOfProjects, LimitExceed. Accessor names are
        // the CamelCase forms of the schema field names, so limit_exceed becomes LimitExceed.
        internal_static_com_jalrenor_access_v1_project_GetProjectsLimitResponse_fieldAccessorTable =
            new GeneratedMessageV3.FieldAccessorTable(
                internal_static_com_jalrenor_access_v1_project_GetProjectsLimitResponse_descriptor,
                new String[]{"Limit", "NumberOfProjects", "LimitExceed",});
        internal_static_com_jalrenor_access_v1_project_GetUserContextProjectsRequest_descriptor =
            getDescriptor().getMessageTypes().get(2);
        // The seven names follow declaration order, not field-number order. Both happen to run 1
        // to 7 here, but that is not required.
        internal_static_com_jalrenor_access_v1_project_GetUserContextProjectsRequest_fieldAccessorTable =
            new GeneratedMessageV3.FieldAccessorTable(
                internal_static_com_jalrenor_access_v1_project_GetUserContextProjectsRequest_descriptor,
                new String[]{"Filter", "Direction", "Cursor", "Limit", "ExcludeAdmins", "SortField", "CurrentProjectKey",});
        internal_static_com_jalrenor_access_v1_project_GetUserContextProjectsResponse_descriptor =
            getDescriptor().getMessageTypes().get(3);
        internal_static_com_jalrenor_access_v1_project_GetUserContextProjectsResponse_fieldAccessorTable =
            new GeneratedMessageV3.FieldAccessorTable(
                internal_static_com_jalrenor_access_v1_project_GetUserContextProjectsResponse_descriptor,
                new String[]{"Project",});
        internal_static_com_jalrenor_access_v1_project_ProjectUserContext_descriptor =
            getDescriptor().getMessageTypes().get(4);
        // Eight fields. AdminMembers, StorageQuota and AdminPrivileges are message-typed, and
        // their descriptors are set at indices 5, 6 and 7 just below.
        internal_static_com_jalrenor_access_v1_project_ProjectUserContext_fieldAccessorTable =
            new GeneratedMessageV3.FieldAccessorTable(
                internal_static_com_jalrenor_access_v1_project_ProjectUserContext_descriptor,
                new String[]{"Name", "Description", "ProjectKey", "AdminMembers", "StorageQuota", "AdminPrivileges", "Created", "Total",});
        internal_static_com_jalrenor_access_v1_project_AdminMembers_descriptor =
            getDescriptor().getMessageTypes().get(5);
        internal_static_com_jalrenor_access_v1_project_AdminMembers_fieldAccessorTable =
            new GeneratedMessageV3.FieldAccessorTable(
                internal_static_com_jalrenor_access_v1_project_AdminMembers_descriptor,
                new String[]{"Users", "Groups",});
        internal_static_com_jalrenor_access_v1_project_AdminPrivileges_descriptor =
            getDescriptor().getMessageTypes().get(6);
        // Twelve accessor names. CanManageRemoteRepository is still listed, so reflective access
        // to it keeps working even though other flags sit beside it.
        internal_static_com_jalrenor_access_v1_project_AdminPrivileges_fieldAccessorTable =
            new GeneratedMessageV3.FieldAccessorTable(
                internal_static_com_jalrenor_access_v1_project_AdminPrivileges_descriptor,
                new String[]{"IsProjectAdmin", "CanManageMembers", "CanManageResources", "CanIndexResources", "IsSecurityAdmin",
                    "CanManageRemoteRepository", "CanCreateRemoteRepository", "CanDeleteRemoteRepository",
                    "CanCreateLocalRepository", "CanDeleteLocalRepository", "CanCreateVirtualRepository", "CanDeleteVirtualRepository",});
        internal_static_com_jalrenor_access_v1_project_StorageQuota_descriptor =
            getDescriptor().getMessageTypes().get(7);
        internal_static_com_jalrenor_access_v1_project_StorageQuota_fieldAccessorTable =
            new GeneratedMessageV3.FieldAccessorTable(
                internal_static_com_jalrenor_access_v1_project_StorageQuota_descriptor,
                new String[]{"StorageQuotaBytes", "SoftLimit", "DisableEmailNotification",});
        internal_static_com_jalrenor_access_v1_project_OnProjectsAffectedRequest_descriptor =
            getDescriptor().getMessageTypes().get(8);
        internal_static_com_jalrenor_access_v1_project_OnProjectsAffectedRequest_fieldAccessorTable =
            new GeneratedMessageV3.FieldAccessorTable(
                internal_static_com_jalrenor_access_v1_project_OnProjectsAffectedRequest_descriptor,
                new String[]{"MessageId",});
        internal_static_com_jalrenor_access_v1_project_AffectedProjectsResponse_descriptor =
            getDescriptor().getMessageTypes().get(9);
        // ProjectKey comes first here because names follow declaration order, even though the
        // declared number of project_key is higher than that of the fields after it.
        internal_static_com_jalrenor_access_v1_project_AffectedProjectsResponse_fieldAccessorTable =
            new GeneratedMessageV3.FieldAccessorTable(
                internal_static_com_jalrenor_access_v1_project_AffectedProjectsResponse_descriptor,
                new String[]{"ProjectKey", "Type", "EntityType", "EntityNames", "MessageId",});
        internal_static_com_jalrenor_access_v1_project_ShareProjectsResourcesRequest_descriptor =
            getDescriptor().getMessageTypes().get(10);
        internal_static_com_jalrenor_access_v1_project_ShareProjectsResourcesRequest_fieldAccessorTable =
            new GeneratedMessageV3.FieldAccessorTable(
                internal_static_com_jalrenor_access_v1_project_ShareProjectsResourcesRequest_descriptor,
                new String[]{"ShareProjectResources",});
        internal_static_com_jalrenor_access_v1_project_ShareProjectResourcesRequest_descriptor =
            getDescriptor().getMessageTypes().get(11);
        // The second entry, "Resources", is a map field, and its entry type is resolved from the
        // nested types just below.
        internal_static_com_jalrenor_access_v1_project_ShareProjectResourcesRequest_fieldAccessorTable =
            new GeneratedMessageV3.FieldAccessorTable(
                internal_static_com_jalrenor_access_v1_project_ShareProjectResourcesRequest_descriptor,
                new String[]{"SourceProject", "Resources",});
        // Index 0 of the nested types is the only nested type ShareProjectResourcesRequest
        // declares. If another nested message were added before it, this index would change.
        internal_static_com_jalrenor_access_v1_project_ShareProjectResourcesRequest_ResourcesEntry_descriptor =
            internal_static_com_jalrenor_access_v1_project_ShareProjectResourcesRequest_descriptor.getNestedTypes().get(0);
        // Every map-entry table uses exactly "Key" and "Value", because map entries always have
        // those two fields.
        internal_static_com_jalrenor_access_v1_project_ShareProjectResourcesRequest_ResourcesEntry_fieldAccessorTable =
            new GeneratedMessageV3.FieldAccessorTable(
                internal_static_com_jalrenor_access_v1_project_ShareProjectResourcesRequest_ResourcesEntry_descriptor,
                new String[]{"Key", "Value",});
        internal_static_com_jalrenor_access_v1_project_ShareProjectResourceResponse_descriptor =
            getDescriptor().getMessageTypes().get(12);
        internal_static_com_jalrenor_access_v1_project_ShareProjectResourceResponse_fieldAccessorTable =
            new GeneratedMessageV3.FieldAccessorTable(
                internal_static_com_jalrenor_access_v1_project_ShareProjectResourceResponse_descriptor,
                new String[]{});
        internal_static_com_jalrenor_access_v1_project_MoveProjectsResourcesRequest_descriptor =
            getDescriptor().getMessageTypes().get(13);
        // The accessor name keeps the schema field's original spelling,
        // moveProjectResourceRequest, capitalized to MoveProjectResourceRequest, since that field
        // name is already camel case.
        internal_static_com_jalrenor_access_v1_project_MoveProjectsResourcesRequest_fieldAccessorTable =
            new GeneratedMessageV3.FieldAccessorTable(
                internal_static_com_jalrenor_access_v1_project_MoveProjectsResourcesRequest_descriptor,
                new String[]{"MoveProjectResourceRequest",});
        internal_static_com_jalrenor_access_v1_project_MoveProjectResourcesRequest_descriptor =
            getDescriptor().getMessageTypes().get(14);
        // Source, target, then the resources map, in declaration order.
        internal_static_com_jalrenor_access_v1_project_MoveProjectResourcesRequest_fieldAccessorTable =
            new GeneratedMessageV3.FieldAccessorTable(
                internal_static_com_jalrenor_access_v1_project_MoveProjectResourcesRequest_descriptor,
                new String[]{"SourceProject", "TargetProject", "Resources",});
        internal_static_com_jalrenor_access_v1_project_MoveProjectResourcesRequest_ResourcesEntry_descriptor =
            internal_static_com_jalrenor_access_v1_project_MoveProjectResourcesRequest_descriptor.getNestedTypes().get(0);
        internal_static_com_jalrenor_access_v1_project_MoveProjectResourcesRequest_ResourcesEntry_fieldAccessorTable =
            new GeneratedMessageV3.FieldAccessorTable(
                internal_static_com_jalrenor_access_v1_project_MoveProjectResourcesRequest_ResourcesEntry_descriptor,
                new String[]{"Key", "Value",});
        internal_static_com_jalrenor_access_v1_project_MoveProjectResourceResponse_descriptor =
            getDescriptor().getMessageTypes().get(15);
        internal_static_com_jalrenor_access_v1_project_MoveProjectResourceResponse_fieldAccessorTable =
            new GeneratedMessageV3.FieldAccessorTable(
                internal_static_com_jalrenor_access_v1_project_MoveProjectResourceResponse_descriptor,
                new String[]{});
        internal_static_com_jalrenor_access_v1_project_EditProjectResourcesRequest_descriptor =
            getDescriptor().getMessageTypes().get(16);
        // ProjectKey is declared first even though its field number is higher than that of
        // Resources. The accessor order must follow declaration order, not numbers.
        internal_static_com_jalrenor_access_v1_project_EditProjectResourcesRequest_fieldAccessorTable =
            new GeneratedMessageV3.FieldAccessorTable(
                internal_static_com_jalrenor_access_v1_project_EditProjectResourcesRequest_descriptor,
                new String[]{"ProjectKey", "Resources", "AllowFlexiblePrefix",});
        internal_static_com_jalrenor_access_v1_project_EditProjectResourcesRequest_ResourcesEntry_descriptor =
            internal_static_com_jalrenor_access_v1_project_EditProjectResourcesRequest_descriptor.getNestedTypes().get(0);
        internal_static_com_jalrenor_access_v1_project_EditProjectResourcesRequest_ResourcesEntry_fieldAccessorTable =
            new GeneratedMessageV3.FieldAccessorTable(
                internal_static_com_jalrenor_access_v1_project_EditProjectResourcesRequest_ResourcesEntry_descriptor,
                new String[]{"Key", "Value",});
        internal_static_com_jalrenor_access_v1_project_RemoveProjectResourcesRequest_descriptor =
            getDescriptor().getMessageTypes().get(17);
        internal_static_com_jalrenor_access_v1_project_RemoveProjectResourcesRequest_fieldAccessorTable =
            new GeneratedMessageV3.FieldAccessorTable(
                internal_static_com_jalrenor_access_v1_project_RemoveProjectResourcesRequest_descriptor,
                new String[]{"ProjectKey", "Resources",});
        internal_static_com_jalrenor_access_v1_project_RemoveProjectResourcesRequest_ResourcesEntry_descriptor =
            internal_static_com_jalrenor_access_v1_project_RemoveProjectResourcesRequest_descriptor.getNestedTypes().get(0);
        internal_static_com_jalrenor_access_v1_project_RemoveProjectResourcesRequest_ResourcesEntry_fieldAccessorTable =
            new GeneratedMessageV3.FieldAccessorTable(
                internal_static_com_jalrenor_access_v1_project_RemoveProjectResourcesRequest_ResourcesEntry_descriptor,
                new String[]{"Key", "Value",});
        internal_static_com_jalrenor_access_v1_project_EditProjectResourcesResponse_descriptor =
            getDescriptor().getMessageTypes().get(18);
        internal_static_com_jalrenor_access_v1_project_EditProjectResourcesResponse_fieldAccessorTable =
            new GeneratedMessageV3.FieldAccessorTable(
                internal_static_com_jalrenor_access_v1_project_EditProjectResourcesResponse_descriptor,
                new String[]{});
        internal_static_com_jalrenor_access_v1_project_RemoveProjectResourcesResponse_descriptor =
            getDescriptor().getMessageTypes().get(19);
        internal_static_com_jalrenor_access_v1_project_RemoveProjectResourcesResponse_fieldAccessorTable =
            new GeneratedMessageV3.FieldAccessorTable(
                internal_static_com_jalrenor_access_v1_project_RemoveProjectResourcesResponse_descriptor,
                new String[]{});
        internal_static_com_jalrenor_access_v1_project_ProjectMembershipRole_descriptor =
            getDescriptor().getMessageTypes().get(20);
        // CustomRole and PredefinedRole are alternatives inside the oneof named RoleName. The
        // oneof name must come after all plain fields for the table to map the oneof-case
        // accessors correctly.
        internal_static_com_jalrenor_access_v1_project_ProjectMembershipRole_fieldAccessorTable =
            new GeneratedMessageV3.FieldAccessorTable(
                internal_static_com_jalrenor_access_v1_project_ProjectMembershipRole_descriptor,
                new String[]{"CustomRole", "PredefinedRole", "RoleName",});
        internal_static_com_jalrenor_access_v1_project_EditProjectResponse_descriptor =
            getDescriptor().getMessageTypes().get(21);
        internal_static_com_jalrenor_access_v1_project_EditProjectResponse_fieldAccessorTable =
            new GeneratedMessageV3.FieldAccessorTable(
                internal_static_com_jalrenor_access_v1_project_EditProjectResponse_descriptor,
                new String[]{});
        internal_static_com_jalrenor_access_v1_project_ProjectMembersResponse_descriptor =
            getDescriptor().getMessageTypes().get(22);
        internal_static_com_jalrenor_access_v1_project_ProjectMembersResponse_fieldAccessorTable =
            new GeneratedMessageV3.FieldAccessorTable(
                internal_static_com_jalrenor_access_v1_project_ProjectMembersResponse_descriptor,
                new String[]{});
        internal_static_com_jalrenor_access_v1_project_ProjectMembersRequest_descriptor =
            getDescriptor().getMessageTypes().get(23);
        // "Members" is a map from member name to ProjectMembership, and its entry type is at
        // nested index 0.
        internal_static_com_jalrenor_access_v1_project_ProjectMembersRequest_fieldAccessorTable =
            new GeneratedMessageV3.FieldAccessorTable(
                internal_static_com_jalrenor_access_v1_project_ProjectMembersRequest_descriptor,
                new String[]{"ProjectKey", "Members",});
        internal_static_com_jalrenor_access_v1_project_ProjectMembersRequest_MembersEntry_descriptor =
            internal_static_com_jalrenor_access_v1_project_ProjectMembersRequest_descriptor.getNestedTypes().get(0);
        internal_static_com_jalrenor_access_v1_project_ProjectMembersRequest_MembersEntry_fieldAccessorTable =
            new GeneratedMessageV3.FieldAccessorTable(
                internal_static_com_jalrenor_access_v1_project_ProjectMembersRequest_MembersEntry_descriptor,
                new String[]{"Key", "Value",});
        internal_static_com_jalrenor_access_v1_project_ProjectMembersRemoveRequest_descriptor =
            getDescriptor().getMessageTypes().get(24);
        // The remove request carries members as a plain repeated string list, not a map, so no
        // nested entry type is registered for it.
        internal_static_com_jalrenor_access_v1_project_ProjectMembersRemoveRequest_fieldAccessorTable =
            new GeneratedMessageV3.FieldAccessorTable(
                internal_static_com_jalrenor_access_v1_project_ProjectMembersRemoveRequest_descriptor,
                new String[]{"ProjectKey", "Members",});
        internal_static_com_jalrenor_access_v1_project_EditProjectAttributesRequest_descriptor =
            getDescriptor().getMessageTypes().get(25);
        // Sixteen names, one per declared field. The list must contain no more and no fewer than
        // the declared fields, or construction throws while the accessors are looked up.
        internal_static_com_jalrenor_access_v1_project_EditProjectAttributesRequest_fieldAccessorTable =
            new GeneratedMessageV3.FieldAccessorTable(
                internal_static_com_jalrenor_access_v1_project_EditProjectAttributesRequest_descriptor,
                new String[]{"ProjectName", "ProjectKey", "Description", "ProjectAdminCanManageMembers",
                    "ProjectAdminCanManageResources", "StorageQuotaBytes", "SoftLimit", "DisableStorageQuotaEmailNotification",
                    "ProjectAdminCanIndexResources", "ProjectAdminCanManageRemoteRepository", "ProjectAdminCanCreateRemoteRepository",
                    "ProjectAdminCanDeleteRemoteRepository", "ProjectAdminCanCreateLocalRepository", "ProjectAdminCanDeleteLocalRepository",
                    "ProjectAdminCanCreateVirtualRepository", "ProjectAdminCanDeleteVirtualRepository",});
        internal_static_com_jalrenor_access_v1_project_CreateProjectResponse_descriptor =
            getDescriptor().getMessageTypes().get(26);
        internal_static_com_jalrenor_access_v1_project_CreateProjectResponse_fieldAccessorTable =
            new GeneratedMessageV3.FieldAccessorTable(
                internal_static_com_jalrenor_access_v1_project_CreateProjectResponse_descriptor,
                new String[]{});
        internal_static_com_jalrenor_access_v1_project_DeleteProjectRequest_descriptor =
            getDescriptor().getMessageTypes().get(27);
        internal_static_com_jalrenor_access_v1_project_DeleteProjectRequest_fieldAccessorTable =
            new GeneratedMessageV3.FieldAccessorTable(
                internal_static_com_jalrenor_access_v1_project_DeleteProjectRequest_descriptor,
                new String[]{"ProjectKey",});
        internal_static_com_jalrenor_access_v1_project_DeleteProjectResponse_descriptor =
            getDescriptor().getMessageTypes().get(28);
        internal_static_com_jalrenor_access_v1_project_DeleteProjectResponse_fieldAccessorTable =
            new GeneratedMessageV3.FieldAccessorTable(
                internal_static_com_jalrenor_access_v1_project_DeleteProjectResponse_descriptor,
                new String[]{});
        internal_static_com_jalrenor_access_v1_project_ResourceRequest_descriptor =
            getDescriptor().getMessageTypes().get(29);
        internal_static_com_jalrenor_access_v1_project_ResourceRequest_fieldAccessorTable =
            new GeneratedMessageV3.FieldAccessorTable(
                internal_static_com_jalrenor_access_v1_project_ResourceRequest_descriptor,
                new String[]{"ResourceType", "ResourceName",});
        internal_static_com_jalrenor_access_v1_project_GetProjectsRequest_descriptor =
            getDescriptor().getMessageTypes().get(30);
        // Name, User, Resource and ProjectKey belong to the GetProjectParam oneof. Enriched and
        // InvalidateCache are plain fields declared among them. The oneof name is listed last,
        // after every field.
        internal_static_com_jalrenor_access_v1_project_GetProjectsRequest_fieldAccessorTable =
            new GeneratedMessageV3.FieldAccessorTable(
                internal_static_com_jalrenor_access_v1_project_GetProjectsRequest_descriptor,
                new String[]{"Name", "User", "Resource", "ProjectKey", "Enriched", "InvalidateCache", "GetProjectParam",});
        internal_static_com_jalrenor_access_v1_project_UserRequest_descriptor =
            getDescriptor().getMessageTypes().get(31);
        // AdditionalGroups is repeated, so its accessors are list-based, while GroupsApply is a
        // single boolean.
        internal_static_com_jalrenor_access_v1_project_UserRequest_fieldAccessorTable =
            new GeneratedMessageV3.FieldAccessorTable(
                internal_static_com_jalrenor_access_v1_project_UserRequest_descriptor,
                new String[]{"Name", "Role", "GroupsApply", "AdditionalGroups",});
        internal_static_com_jalrenor_access_v1_project_GroupRequest_descriptor =
            getDescriptor().getMessageTypes().get(32);
        internal_static_com_jalrenor_access_v1_project_GroupRequest_fieldAccessorTable =
            new GeneratedMessageV3.FieldAccessorTable(
                internal_static_com_jalrenor_access_v1_project_GroupRequest_descriptor,
                new String[]{"Name", "Role",});
        internal_static_com_jalrenor_access_v1_project_ProjectMembership_descriptor =
            getDescriptor().getMessageTypes().get(33);
        internal_static_com_jalrenor_access_v1_project_ProjectMembership_fieldAccessorTable =
            new GeneratedMessageV3.FieldAccessorTable(
                internal_static_com_jalrenor_access_v1_project_ProjectMembership_descriptor,
                new String[]{"Roles",});
        internal_static_com_jalrenor_access_v1_project_ProjectsModel_descriptor =
            getDescriptor().getMessageTypes().get(34);
        internal_static_com_jalrenor_access_v1_project_ProjectsModel_fieldAccessorTable =
            new GeneratedMessageV3.FieldAccessorTable(
                internal_static_com_jalrenor_access_v1_project_ProjectsModel_descriptor,
                new String[]{"Projects",});
        internal_static_com_jalrenor_access_v1_project_ProjectModel_descriptor =
            getDescriptor().getMessageTypes().get(35);
        // Twenty-one field names. Environments appears in the middle because it is declared there,
        // even though its field number is higher than those around it.
        internal_static_com_jalrenor_access_v1_project_ProjectModel_fieldAccessorTable =
            new GeneratedMessageV3.FieldAccessorTable(
                internal_static_com_jalrenor_access_v1_project_ProjectModel_descriptor,
                new String[]{"Name", "Description", "Users", "Groups", "Resources", "ProjectAdminCanManageMembers",
                    "ProjectAdminCanManageResources", "StorageQuotaBytes", "ProjectKey", "Roles", "SoftLimit",
                    "DisableStorageQuotaEmailNotification", "ProjectAdminCanIndexResources", "Environments",
                    "ProjectAdminCanManageRemoteRepository", "ProjectAdminCanCreateRemoteRepository",
                    "ProjectAdminCanDeleteRemoteRepository", "ProjectAdminCanCreateLocalRepository",
                    "ProjectAdminCanDeleteLocalRepository", "ProjectAdminCanCreateVirtualRepository",
                    "ProjectAdminCanDeleteVirtualRepository",});
        // Nested index 0 under ProjectModel is UsersEntry, matching the first map field declared.
        internal_static_com_jalrenor_access_v1_project_ProjectModel_UsersEntry_descriptor =
            internal_static_com_jalrenor_access_v1_project_ProjectModel_descriptor.getNestedTypes().get(0);
        internal_static_com_jalrenor_access_v1_project_ProjectModel_UsersEntry_fieldAccessorTable =
            new GeneratedMessageV3.FieldAccessorTable(
                internal_static_com_jalrenor_access_v1_project_ProjectModel_UsersEntry_descriptor,
                new String[]{"Key", "Value",});
        // Nested index 1 is GroupsEntry. Its values are ProjectMembership, the same as UsersEntry.
        internal_static_com_jalrenor_access_v1_project_ProjectModel_GroupsEntry_descriptor =
            internal_static_com_jalrenor_access_v1_project_ProjectModel_descriptor.getNestedTypes().get(1);
        internal_static_com_jalrenor_access_v1_project_ProjectModel_GroupsEntry_fieldAccessorTable =
            new GeneratedMessageV3.FieldAccessorTable(
                internal_static_com_jalrenor_access_v1_project_ProjectModel_GroupsEntry_descriptor,
                new String[]{"Key", "Value",});
        // Nested index 2 is ResourcesEntry. Its values are ProjectResourcesEntity, from index 37.
        internal_static_com_jalrenor_access_v1_project_ProjectModel_ResourcesEntry_descriptor =
            internal_static_com_jalrenor_access_v1_project_ProjectModel_descriptor.getNestedTypes().get(2);
        internal_static_com_jalrenor_access_v1_project_ProjectModel_ResourcesEntry_fieldAccessorTable =
            new GeneratedMessageV3.FieldAccessorTable(
                internal_static_com_jalrenor_access_v1_project_ProjectModel_ResourcesEntry_descriptor,
                new String[]{"Key", "Value",});
        // Nested index 3 is RolesEntry. Its values come from the role schema, which is why that
        // schema must be linked first.
        internal_static_com_jalrenor_access_v1_project_ProjectModel_RolesEntry_descriptor =
            internal_static_com_jalrenor_access_v1_project_ProjectModel_descriptor.getNestedTypes().get(3);
        internal_static_com_jalrenor_access_v1_project_ProjectModel_RolesEntry_fieldAccessorTable =
            new GeneratedMessageV3.FieldAccessorTable(
                internal_static_com_jalrenor_access_v1_project_ProjectModel_RolesEntry_descriptor,
                new String[]{"Key", "Value",});
        // Nested index 4 is EnvironmentsEntry. Its values are EnvironmentEntity, set at index 36
        // just below.
        internal_static_com_jalrenor_access_v1_project_ProjectModel_EnvironmentsEntry_descriptor =
            internal_static_com_jalrenor_access_v1_project_ProjectModel_descriptor.getNestedTypes().get(4);
        internal_static_com_jalrenor_access_v1_project_ProjectModel_EnvironmentsEntry_fieldAccessorTable =
            new GeneratedMessageV3.FieldAccessorTable(
                internal_static_com_jalrenor_access_v1_project_ProjectModel_EnvironmentsEntry_descriptor,
                new String[]{"Key", "Value",});
        // Index 36 continues the top-level count. Nested types do not use up top-level indices,
        // which is why it follows ProjectModel's 35 directly.
        internal_static_com_jalrenor_access_v1_project_EnvironmentEntity_descriptor =
            getDescriptor().getMessageTypes().get(36);
        internal_static_com_jalrenor_access_v1_project_EnvironmentEntity_fieldAccessorTable =
            new GeneratedMessageV3.FieldAccessorTable(
                internal_static_com_jalrenor_access_v1_project_EnvironmentEntity_descriptor,
                new String[]{"Name", "Order", "Category", "CustomData",});
        // The custom data map of EnvironmentEntity holds string keys and string values. Its entry
        // type is the only nested type, at index 0.
        internal_static_com_jalrenor_access_v1_project_EnvironmentEntity_CustomDataEntry_descriptor =
            internal_static_com_jalrenor_access_v1_project_EnvironmentEntity_descriptor.getNestedTypes().get(0);
        internal_static_com_jalrenor_access_v1_project_EnvironmentEntity_CustomDataEntry_fieldAccessorTable =
            new GeneratedMessageV3.FieldAccessorTable(
                internal_static_com_jalrenor_access_v1_project_EnvironmentEntity_CustomDataEntry_descriptor,
                new String[]{"Key", "Value",});
        internal_static_com_jalrenor_access_v1_project_ProjectResourcesEntity_descriptor =
            getDescriptor().getMessageTypes().get(37);
        internal_static_com_jalrenor_access_v1_project_ProjectResourcesEntity_fieldAccessorTable =
            new GeneratedMessageV3.FieldAccessorTable(
                internal_static_com_jalrenor_access_v1_project_ProjectResourcesEntity_descriptor,
                new String[]{"Resources",});
        internal_static_com_jalrenor_access_v1_project_ProjectResourceEntity_descriptor =
            getDescriptor().getMessageTypes().get(38);
        // SharedReadOnly is still mapped alongside SharePermissions, so both remain reachable
        // reflectively.
        internal_static_com_jalrenor_access_v1_project_ProjectResourceEntity_fieldAccessorTable =
            new GeneratedMessageV3.FieldAccessorTable(
                internal_static_com_jalrenor_access_v1_project_ProjectResourceEntity_descriptor,
                new String[]{"ResourceName", "Environments", "SharedWithProjects", "SharedWithAllProjects", "ShareTarget",
                    "SharedReadOnly", "SharePermissions",});
        internal_static_com_jalrenor_access_v1_project_IsMemberRequest_descriptor =
            getDescriptor().getMessageTypes().get(39);
        // There are two oneofs: ProjectIdentifier (ProjectName or ProjectKey) and
        // ProjectMemberParam (User or Group). The oneof names come after the four fields, in the
        // order the oneofs are declared.
        internal_static_com_jalrenor_access_v1_project_IsMemberRequest_fieldAccessorTable =
            new GeneratedMessageV3.FieldAccessorTable(
                internal_static_com_jalrenor_access_v1_project_IsMemberRequest_descriptor,
                new String[]{"ProjectName", "ProjectKey", "User", "Group", "ProjectIdentifier", "ProjectMemberParam",});
        internal_static_com_jalrenor_access_v1_project_IsMemberResponse_descriptor =
            getDescriptor().getMessageTypes().get(40);
        internal_static_com_jalrenor_access_v1_project_IsMemberResponse_fieldAccessorTable =
            new GeneratedMessageV3.FieldAccessorTable(
                internal_static_com_jalrenor_access_v1_project_IsMemberResponse_descriptor,
                new String[]{"IsMember",});
        internal_static_com_jalrenor_access_v1_project_ProjectRole_descriptor =
            getDescriptor().getMessageTypes().get(41);
        internal_static_com_jalrenor_access_v1_project_ProjectRole_fieldAccessorTable =
            new GeneratedMessageV3.FieldAccessorTable(
                internal_static_com_jalrenor_access_v1_project_ProjectRole_descriptor,
                new String[]{"ProjectKey", "Role",});
        internal_static_com_jalrenor_access_v1_project_DeleteProjectRoleRequest_descriptor =
            getDescriptor().getMessageTypes().get(42);
        internal_static_com_jalrenor_access_v1_project_DeleteProjectRoleRequest_fieldAccessorTable =
            new GeneratedMessageV3.FieldAccessorTable(
                internal_static_com_jalrenor_access_v1_project_DeleteProjectRoleRequest_descriptor,
                new String[]{"ProjectKey", "RoleName",});
        internal_static_com_jalrenor_access_v1_project_GetProjectRolesRequest_descriptor =
            getDescriptor().getMessageTypes().get(43);
        // ProjectName and ProjectKey make up the ProjectIdentifier oneof, so at most one of them
        // is set on a given message.
        internal_static_com_jalrenor_access_v1_project_GetProjectRolesRequest_fieldAccessorTable =
            new GeneratedMessageV3.FieldAccessorTable(
                internal_static_com_jalrenor_access_v1_project_GetProjectRolesRequest_descriptor,
                new String[]{"ProjectName", "ProjectKey", "ProjectIdentifier",});
        internal_static_com_jalrenor_access_v1_project_GetProjectKeysByMembersV1Request_descriptor =
            getDescriptor().getMessageTypes().get(44);
        internal_static_com_jalrenor_access_v1_project_GetProjectKeysByMembersV1Request_fieldAccessorTable =
            new GeneratedMessageV3.FieldAccessorTable(
                internal_static_com_jalrenor_access_v1_project_GetProjectKeysByMembersV1Request_descriptor,
                new String[]{"UserName", "Groups",});
        internal_static_com_jalrenor_access_v1_project_ProjectKeysResponse_descriptor =
            getDescriptor().getMessageTypes().get(45);
        internal_static_com_jalrenor_access_v1_project_ProjectKeysResponse_fieldAccessorTable =
            new GeneratedMessageV3.FieldAccessorTable(
                internal_static_com_jalrenor_access_v1_project_ProjectKeysResponse_descriptor,
                new String[]{"ProjectKeys",});
        internal_static_com_jalrenor_access_v1_project_DeleteProjectRoleResponse_descriptor =
            getDescriptor().getMessageTypes().get(46);
        internal_static_com_jalrenor_access_v1_project_DeleteProjectRoleResponse_fieldAccessorTable =
            new GeneratedMessageV3.FieldAccessorTable(
                internal_static_com_jalrenor_access_v1_project_DeleteProjectRoleResponse_descriptor,
                new String[]{});
        internal_static_com_jalrenor_access_v1_project_CreateProjectRoleResponse_descriptor =
            getDescriptor().getMessageTypes().get(47);
        internal_static_com_jalrenor_access_v1_project_CreateProjectRoleResponse_fieldAccessorTable =
            new GeneratedMessageV3.FieldAccessorTable(
                internal_static_com_jalrenor_access_v1_project_CreateProjectRoleResponse_descriptor,
                new String[]{});
        internal_static_com_jalrenor_access_v1_project_EditProjectRoleResponse_descriptor =
            getDescriptor().getMessageTypes().get(48);
        internal_static_com_jalrenor_access_v1_project_EditProjectRoleResponse_fieldAccessorTable =
            new GeneratedMessageV3.FieldAccessorTable(
                internal_static_com_jalrenor_access_v1_project_EditProjectRoleResponse_descriptor,
                new String[]{});
        // Index 49 is the last top-level message, giving 50 messages in total, from 0 to 49. An
        // index beyond the declared count throws IndexOutOfBoundsException during class
        // initialization.
        internal_static_com_jalrenor_access_v1_project_GetUserContextResourcesRequest_descriptor =
            getDescriptor().getMessageTypes().get(49);
        internal_static_com_jalrenor_access_v1_project_GetUserContextResourcesRequest_fieldAccessorTable =
            new GeneratedMessageV3.FieldAccessorTable(
                internal_static_com_jalrenor_access_v1_project_GetUserContextResourcesRequest_descriptor,
                new String[]{});
        // Forces the role schema class to finish its own initialization after this file is linked.
        // Its message classes are then ready before any project message that references them is
        // used.
        Role.getDescriptor();
    }

    /**
     * Returns the linked file descriptor. It is non-null once static initialization has completed,
     * and it is the entry point for reflection over every project message type, enum and service.
     */
    public static Descriptors.FileDescriptor
    getDescriptor() {
        return descriptor;
    }
}
