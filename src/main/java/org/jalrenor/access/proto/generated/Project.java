/*
 * Parses one embedded protobuf file descriptor and exposes its message types through one
 * descriptor and one reflection accessor table per type. The static initializer runs once, on
 * first use of the class. It builds the file descriptor from the serialized data, with Role's file
 * descriptor as its only dependency. It then takes top-level types by position (indexes 0 to 49)
 * and nested key/value types by position inside their parent (11 of them), and pairs each with a
 * FieldAccessorTable of camel-case accessor names. getDescriptor returns the parsed file. Both
 * registerAllExtensions overloads leave the registry untouched.
 */
package org.jalrenor.access.proto.generated;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;

/**
 * Final and holding only static members, it acts as a container for one parsed file descriptor and
 * the lookup tables derived from it. No state here belongs to an instance.
 */
public final class Project {
    /**
     * Private and empty, so no instance can be created from outside. All useful state lives in
     * static fields that the class initializer fills in.
     */
    private Project() {}

    /**
     * The body is empty, so this adds nothing to the registry. Because the argument is never
     * dereferenced, even a null registry passes without error, and repeated calls have no effect.
     */
    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    /**
     * Overload for the full registry type. It forwards to the lite overload, so it likewise leaves
     * the registry unchanged.
     */
    public static void registerAllExtensions(ExtensionRegistry registry) {
        // The cast selects the ExtensionRegistryLite overload at compile time. Without it the call
        // would bind to this same, more specific method and recurse until the stack overflows.
        registerAllExtensions((ExtensionRegistryLite) registry);
    }

    /**
     * Descriptor for the type at top-level index 0. Like every descriptor and table field here, it
     * is package-private, static and final, and the compiler requires it to be assigned exactly
     * once in the static block.
     */
    static final Descriptors.Descriptor
        internal_static_com_jalrenor_access_v1_project_GetProjectsLimitRequest_descriptor;

    /**
     * Accessor table paired with the index-0 descriptor. It is built with an empty name list
     * because that type contributes no accessor names.
     */
    static final GeneratedMessageV3.FieldAccessorTable
        internal_static_com_jalrenor_access_v1_project_GetProjectsLimitRequest_fieldAccessorTable;

    /**
     * Descriptor for top-level index 1, whose table resolves three accessors; the worked example
     * for how names become methods is on its table assignment.
     */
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

    /**
     * Descriptor at top-level index 5; its table carries exactly two names, Users and Groups.
     */
    static final Descriptors.Descriptor
        internal_static_com_jalrenor_access_v1_project_AdminMembers_descriptor;

    static final GeneratedMessageV3.FieldAccessorTable
        internal_static_com_jalrenor_access_v1_project_AdminMembers_fieldAccessorTable;

    /**
     * Descriptor at top-level index 6; its table has the second-longest name list of the types
     * declared before ProjectModel, at twelve entries.
     */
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
     * First of the nested descriptors. It is taken from its parent's nested types rather than from
     * the file, so it does not occupy a top-level index.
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

    /**
     * Descriptor at top-level index 20; its table lists three names, and the comment on that table
     * explains how names beyond the field count are consumed.
     */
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

    /**
     * Descriptor at index 34. Its table resolves a single name, Projects.
     */
    static final Descriptors.Descriptor
        internal_static_com_jalrenor_access_v1_project_ProjectsModel_descriptor;

    static final GeneratedMessageV3.FieldAccessorTable
        internal_static_com_jalrenor_access_v1_project_ProjectsModel_fieldAccessorTable;

    /**
     * Descriptor at index 35, the parent of five nested types; all five must be read from this
     * descriptor after it is assigned.
     */
    static final Descriptors.Descriptor
        internal_static_com_jalrenor_access_v1_project_ProjectModel_descriptor;

    static final GeneratedMessageV3.FieldAccessorTable
        internal_static_com_jalrenor_access_v1_project_ProjectModel_fieldAccessorTable;

    /**
     * Nested index 0 under the index-35 type. The four descriptors after it take nested indexes 1
     * to 4 in the same parent.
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

    /**
     * Descriptor at index 36, parent of one nested type declared next.
     */
    static final Descriptors.Descriptor
        internal_static_com_jalrenor_access_v1_project_EnvironmentEntity_descriptor;

    static final GeneratedMessageV3.FieldAccessorTable
        internal_static_com_jalrenor_access_v1_project_EnvironmentEntity_fieldAccessorTable;

    /**
     * Nested index 0 under the index-36 type, read with Key and Value accessors like every other
     * nested table here.
     */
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

    /**
     * Descriptor at index 49, the highest top-level index this class reads.
     */
    static final Descriptors.Descriptor
        internal_static_com_jalrenor_access_v1_project_GetUserContextResourcesRequest_descriptor;

    static final GeneratedMessageV3.FieldAccessorTable
        internal_static_com_jalrenor_access_v1_project_GetUserContextResourcesRequest_fieldAccessorTable;

    /**
     * Not final, because it is assigned inside the static block after parsing. It is null only
     * until class initialization finishes, and getDescriptor hands it back as is.
     */
    private static Descriptors.FileDescriptor descriptor;

    static {
        // The quoted pieces are constant strings, so the compiler joins them into a single array
        // element holding the serialized descriptor. The builder concatenates all elements and
        // treats each char as one byte before parsing. Editing, re-encoding or reflowing the text
        // changes the bytes. Any change to the order of types shifts every index used below.
        String[] descriptorData = {
      "\n\rproject.proto\022\036com.jalrenor.access.v1." +
      "project\032\nrole.proto\"\031\n\027GetProjectsLimitR" +
      "equest\"[\n\030GetProjectsLimitResponse\022\r\n\005li" +
      "mit\030\001 \001(\003\022\032\n\022number_of_projects\030\002 \001(\003\022\024\n" +
      "\014limit_exceed\030\003 \001(\010\"\222\002\n\035GetUserContextPr" +
      "ojectsRequest\022\016\n\006filter\030\001 \001(\t\022G\n\tdirecti" +
      "on\030\002 \001(\01624.com.jalrenor.access.v1.projec" +
      "t.ProjectSortDirection\022\016\n\006cursor\030\003 \001(\t\022\r" +
      "\n\005limit\030\004 \001(\005\022\026\n\016exclude_admins\030\005 \001(\010\022D\n" +
      "\nsort_field\030\006 \001(\01620.com.jalrenor.access." +
      "v1.project.ProjectSortField\022\033\n\023current_p" +
      "roject_key\030\007 \001(\t\"e\n\036GetUserContextProjec" +
      "tsResponse\022C\n\007project\030\001 \001(\01322.com.jalren" +
      "or.access.v1.project.ProjectUserContext\"" +
      "\301\002\n\022ProjectUserContext\022\014\n\004name\030\001 \001(\t\022\023\n\013" +
      "description\030\002 \001(\t\022\023\n\013project_key\030\003 \001(\t\022C" +
      "\n\radmin_members\030\004 \001(\0132,.com.jalrenor.acc" +
      "ess.v1.project.AdminMembers\022C\n\rstorage_q" +
      "uota\030\005 \001(\0132,.com.jalrenor.access.v1.proj" +
      "ect.StorageQuota\022I\n\020admin_privileges\030\006 \001" +
      "(\0132/.com.jalrenor.access.v1.project.Admi" +
      "nPrivileges\022\017\n\007created\030\007 \001(\003\022\r\n\005total\030\010 " +
      "\001(\003\"-\n\014AdminMembers\022\r\n\005users\030\001 \003(\t\022\016\n\006gr" +
      "oups\030\002 \003(\t\"\267\003\n\017AdminPrivileges\022\030\n\020is_pro" +
      "ject_admin\030\001 \001(\010\022\032\n\022can_manage_members\030\002" +
      " \001(\010\022\034\n\024can_manage_resources\030\003 \001(\010\022\033\n\023ca" +
      "n_index_resources\030\004 \001(\010\022\031\n\021is_security_a" +
      "dmin\030\007 \001(\010\022(\n\034can_manage_remote_reposito" +
      "ry\030\010 \001(\010B\002\030\001\022$\n\034can_create_remote_reposi" +
      "tory\030\t \001(\010\022$\n\034can_delete_remote_reposito" +
      "ry\030\n \001(\010\022#\n\033can_create_local_repository\030" +
      "\013 \001(\010\022#\n\033can_delete_local_repository\030\014 \001" +
      "(\010\022%\n\035can_create_virtual_repository\030\r \001(" +
      "\010\022%\n\035can_delete_virtual_repository\030\016 \001(\010" +
      "J\004\010\005\020\006J\004\010\006\020\007\"c\n\014StorageQuota\022\033\n\023storage_" +
      "quota_bytes\030\001 \001(\003\022\022\n\nsoft_limit\030\002 \001(\010\022\"\n" +
      "\032disable_email_notification\030\003 \001(\010\".\n\031OnP" +
      "rojectsAffectedRequest\022\021\n\tmessageId\030\001 \001(" +
      "\t\"\217\002\n\030AffectedProjectsResponse\022\023\n\013projec" +
      "t_key\030\005 \001(\t\022>\n\004type\030\002 \001(\01620.com.jalrenor" +
      ".access.v1.project.ConfigChangeType\022F\n\013e" +
      "ntity_type\030\003 \001(\01621.com.jalrenor.access.v" +
      "1.project.ProjectUpdateType\022\024\n\014entity_na" +
      "mes\030\004 \003(\t\022\022\n\nmessage_id\030\006 \001(\t\022\025\n\rresourc" +
      "e_name\030\007 \001(\t\022\025\n\rresource_type\030\010 \001(\t\"~\n\035S" +
      "hareProjectsResourcesRequest\022]\n\027share_pr" +
      "oject_resources\030\001 \003(\0132<.com.jalrenor.acc" +
      "ess.v1.project.ShareProjectResourcesRequ" +
      "est\"\200\002\n\034ShareProjectResourcesRequest\022\026\n\016" +
      "source_project\030\001 \001(\t\022^\n\tresources\030\002 \003(\0132" +
      "K.com.jalrenor.access.v1.project.SharePr" +
      "ojectResourcesRequest.ResourcesEntry\032h\n\016" +
      "ResourcesEntry\022\013\n\003key\030\001 \001(\t\022E\n\005value\030\002 \001" +
      "(\01326.com.jalrenor.access.v1.project.Proj" +
      "ectResourcesEntity:\0028\001\"\036\n\034ShareProjectRe" +
      "sourceResponse\"\177\n\034MoveProjectsResourcesR" +
      "equest\022_\n\032moveProjectResourceRequest\030\001 \003" +
      "(\0132;.com.jalrenor.access.v1.project.Move" +
      "ProjectResourcesRequest\"\226\002\n\033MoveProjectR" +
      "esourcesRequest\022\026\n\016source_project\030\001 \001(\t\022" +
      "\026\n\016target_project\030\002 \001(\t\022]\n\tresources\030\003 \003" +
      "(\0132J.com.jalrenor.access.v1.project.Move" +
      "ProjectResourcesRequest.ResourcesEntry\032h" +
      "\n\016ResourcesEntry\022\013\n\003key\030\001 \001(\t\022E\n\005value\030\002" +
      " \001(\01326.com.jalrenor.access.v1.project.Pr" +
      "ojectResourcesEntity:\0028\001\"\035\n\033MoveProjectR" +
      "esourceResponse\"\232\002\n\033EditProjectResources" +
      "Request\022\023\n\013project_key\030\004 \001(\t\022]\n\tresource" +
      "s\030\002 \003(\0132J.com.jalrenor.access.v1.project" +
      ".EditProjectResourcesRequest.ResourcesEn" +
      "try\022\035\n\025allow_flexible_prefix\030\003 \001(\010\032h\n\016Re" +
      "sourcesEntry\022\013\n\003key\030\001 \001(\t\022E\n\005value\030\002 \001(\013" +
      "26.com.jalrenor.access.v1.project.Projec" +
      "tResourcesEntity:\0028\001\"\377\001\n\035RemoveProjectRe" +
      "sourcesRequest\022\023\n\013project_key\030\003 \001(\t\022_\n\tr" +
      "esources\030\002 \003(\0132L.com.jalrenor.access.v1." +
      "project.RemoveProjectResourcesRequest.Re" +
      "sourcesEntry\032h\n\016ResourcesEntry\022\013\n\003key\030\001 " +
      "\001(\t\022E\n\005value\030\002 \001(\01326.com.jalrenor.access" +
      ".v1.project.ProjectResourcesEntity:\0028\001\"\036" +
      "\n\034EditProjectResourcesResponse\" \n\036Remove" +
      "ProjectResourcesResponse\"\202\001\n\025ProjectMemb" +
      "ershipRole\022\025\n\013custom_role\030\001 \001(\tH\000\022F\n\017pre" +
      "defined_role\030\002 \001(\0162+.com.jalrenor.access" +
      ".v1.role.PredefinedRoleH\000B\n\n\010RoleName\"\025\n" +
      "\023EditProjectResponse\"\030\n\026ProjectMembersRe" +
      "sponse\"\344\001\n\025ProjectMembersRequest\022\023\n\013proj" +
      "ect_key\030\003 \001(\t\022S\n\007members\030\002 \003(\0132B.com.jal" +
      "renor.access.v1.project.ProjectMembersRe" +
      "quest.MembersEntry\032a\n\014MembersEntry\022\013\n\003ke" +
      "y\030\001 \001(\t\022@\n\005value\030\002 \001(\01321.com.jalrenor.ac" +
      "cess.v1.project.ProjectMembership:\0028\001\"C\n" +
      "\033ProjectMembersRemoveRequest\022\023\n\013project_" +
      "key\030\003 \001(\t\022\017\n\007members\030\002 \003(\t\"\276\005\n\034EditProje" +
      "ctAttributesRequest\022\024\n\014project_name\030\001 \001(" +
      "\t\022\023\n\013project_key\030\003 \001(\t\022\023\n\013description\030\002 " +
      "\001(\t\022(\n project_admin_can_manage_members\030" +
      "\006 \001(\010\022*\n\"project_admin_can_manage_resour" +
      "ces\030\007 \001(\010\022\033\n\023storage_quota_bytes\030\010 \001(\003\022\022" +
      "\n\nsoft_limit\030\t \001(\010\0220\n(disable_storage_qu" +
      "ota_email_notification\030\n \001(\010\022)\n!project_" +
      "admin_can_index_resources\030\013 \001(\010\0226\n*proje" +
      "ct_admin_can_manage_remote_repository\030\016 " +
      "\001(\010B\002\030\001\0222\n*project_admin_can_create_remo" +
      "te_repository\030\017 \001(\010\0222\n*project_admin_can" +
      "_delete_remote_repository\030\020 \001(\010\0221\n)proje" +
      "ct_admin_can_create_local_repository\030\021 \001" +
      "(\010\0221\n)project_admin_can_delete_local_rep" +
      "ository\030\022 \001(\010\0223\n+project_admin_can_creat" +
      "e_virtual_repository\030\023 \001(\010\0223\n+project_ad" +
      "min_can_delete_virtual_repository\030\024 \001(\010J" +
      "\004\010\014\020\rJ\004\010\r\020\016\"\027\n\025CreateProjectResponse\"+\n\024" +
      "DeleteProjectRequest\022\023\n\013project_key\030\003 \001(" +
      "\t\"\027\n\025DeleteProjectResponse\"?\n\017ResourceRe" +
      "quest\022\025\n\rresource_type\030\001 \001(\t\022\025\n\rresource" +
      "_name\030\002 \001(\t\"\374\001\n\022GetProjectsRequest\022\016\n\004na" +
      "me\030\001 \001(\tH\000\022;\n\004user\030\002 \001(\0132+.com.jalrenor." +
      "access.v1.project.UserRequestH\000\022C\n\010resou" +
      "rce\030\003 \001(\0132/.com.jalrenor.access.v1.proje" +
      "ct.ResourceRequestH\000\022\025\n\013project_key\030\005 \001(" +
      "\tH\000\022\020\n\010enriched\030\004 \001(\010\022\030\n\020invalidate_cach" +
      "e\030\006 \001(\010B\021\n\017GetProjectParam\"\221\001\n\013UserReque" +
      "st\022\014\n\004name\030\001 \001(\t\022C\n\004role\030\002 \001(\01325.com.jal" +
      "renor.access.v1.project.ProjectMembershi" +
      "pRole\022\024\n\014groups_apply\030\003 \001(\010\022\031\n\021additiona" +
      "l_groups\030\004 \003(\t\"a\n\014GroupRequest\022\014\n\004name\030\001" +
      " \001(\t\022C\n\004role\030\002 \001(\01325.com.jalrenor.access" +
      ".v1.project.ProjectMembershipRole\"\"\n\021Pro" +
      "jectMembership\022\r\n\005roles\030\001 \003(\t\"O\n\rProject" +
      "sModel\022>\n\010projects\030\001 \001(\0132,.com.jalrenor." +
      "access.v1.project.ProjectModel\"\221\014\n\014Proje" +
      "ctModel\022\014\n\004name\030\001 \001(\t\022\023\n\013description\030\002 \001" +
      "(\t\022F\n\005users\030\003 \003(\01327.com.jalrenor.access." +
      "v1.project.ProjectModel.UsersEntry\022H\n\006gr" +
      "oups\030\004 \003(\01328.com.jalrenor.access.v1.proj" +
      "ect.ProjectModel.GroupsEntry\022N\n\tresource" +
      "s\030\005 \003(\0132;.com.jalrenor.access.v1.project" +
      ".ProjectModel.ResourcesEntry\022(\n project_" +
      "admin_can_manage_members\030\006 \001(\010\022*\n\"projec" +
      "t_admin_can_manage_resources\030\007 \001(\010\022\033\n\023st" +
      "orage_quota_bytes\030\010 \001(\003\022\023\n\013project_key\030\t" +
      " \001(\t\022F\n\005roles\030\n \003(\01327.com.jalrenor.acces" +
      "s.v1.project.ProjectModel.RolesEntry\022\022\n\n" +
      "soft_limit\030\013 \001(\010\0220\n(disable_storage_quot" +
      "a_email_notification\030\014 \001(\010\022)\n!project_ad" +
      "min_can_index_resources\030\r \001(\010\022T\n\014environ" +
      "ments\030\020 \003(\0132>.com.jalrenor.access.v1.pro" +
      "ject.ProjectModel.EnvironmentsEntry\0226\n*p" +
      "roject_admin_can_manage_remote_repositor" +
      "y\030\021 \001(\010B\002\030\001\0222\n*project_admin_can_create_" +
      "remote_repository\030\022 \001(\010\0222\n*project_admin" +
      "_can_delete_remote_repository\030\023 \001(\010\0221\n)p" +
      "roject_admin_can_create_local_repository" +
      "\030\024 \001(\010\0221\n)project_admin_can_delete_local" +
      "_repository\030\025 \001(\010\0223\n+project_admin_can_c" +
      "reate_virtual_repository\030\026 \001(\010\0223\n+projec" +
      "t_admin_can_delete_virtual_repository\030\027 " +
      "\001(\010\032_\n\nUsersEntry\022\013\n\003key\030\001 \001(\t\022@\n\005value\030" +
      "\002 \001(\01321.com.jalrenor.access.v1.project.P" +
      "rojectMembership:\0028\001\032`\n\013GroupsEntry\022\013\n\003k" +
      "ey\030\001 \001(\t\022@\n\005value\030\002 \001(\01321.com.jalrenor.a" +
      "ccess.v1.project.ProjectMembership:\0028\001\032h" +
      "\n\016ResourcesEntry\022\013\n\003key\030\001 \001(\t\022E\n\005value\030\002" +
      " \001(\01326.com.jalrenor.access.v1.project.Pr" +
      "ojectResourcesEntity:\0028\001\032T\n\nRolesEntry\022\013" +
      "\n\003key\030\001 \001(\t\0225\n\005value\030\002 \001(\0132&.com.jalreno" +
      "r.access.v1.role.RoleModel:\0028\001\032f\n\021Enviro" +
      "nmentsEntry\022\013\n\003key\030\001 \001(\t\022@\n\005value\030\002 \001(\0132" +
      "1.com.jalrenor.access.v1.project.Environ" +
      "mentEntity:\0028\001J\004\010\016\020\017J\004\010\017\020\020\"\202\002\n\021Environme" +
      "ntEntity\022\014\n\004name\030\002 \001(\t\022\r\n\005order\030\003 \001(\005\022?\n" +
      "\010category\030\004 \001(\0162-.com.jalrenor.access.v1" +
      ".project.StageCategory\022V\n\013custom_data\030\005 " +
      "\003(\0132A.com.jalrenor.access.v1.project.Env" +
      "ironmentEntity.CustomDataEntry\0321\n\017Custom" +
      "DataEntry\022\013\n\003key\030\001 \001(\t\022\r\n\005value\030\002 \001(\t:\0028" +
      "\001J\004\010\001\020\002\"b\n\026ProjectResourcesEntity\022H\n\tres" +
      "ources\030\001 \003(\01325.com.jalrenor.access.v1.pr" +
      "oject.ProjectResourceEntity\"\205\002\n\025ProjectR" +
      "esourceEntity\022\025\n\rresource_name\030\001 \001(\t\022\024\n\014" +
      "environments\030\002 \003(\t\022\034\n\024shared_with_projec" +
      "ts\030\003 \003(\t\022 \n\030shared_with_all_projects\030\004 \001" +
      "(\010\022\024\n\014share_target\030\005 \001(\010\022\034\n\020shared_read_" +
      "only\030\006 \001(\010B\002\030\001\022K\n\021share_permissions\030\007 \001(" +
      "\01620.com.jalrenor.access.v1.project.Share" +
      "Permissions\"\347\001\n\017IsMemberRequest\022\026\n\014proje" +
      "ct_name\030\001 \001(\tH\000\022\025\n\013project_key\030\004 \001(\tH\000\022;" +
      "\n\004user\030\002 \001(\0132+.com.jalrenor.access.v1.pr" +
      "oject.UserRequestH\001\022=\n\005group\030\003 \001(\0132,.com" +
      ".jalrenor.access.v1.project.GroupRequest" +
      "H\001B\023\n\021ProjectIdentifierB\024\n\022ProjectMember" +
      "Param\"%\n\020IsMemberResponse\022\021\n\tis_member\030\001" +
      " \001(\010\"X\n\013ProjectRole\022\023\n\013project_key\030\003 \001(\t" +
      "\0224\n\004role\030\002 \001(\0132&.com.jalrenor.access.v1." +
      "role.RoleModel\"B\n\030DeleteProjectRoleReque" +
      "st\022\023\n\013project_key\030\003 \001(\t\022\021\n\trole_name\030\002 \001" +
      "(\t\"\\\n\026GetProjectRolesRequest\022\026\n\014project_" +
      "name\030\001 \001(\tH\000\022\025\n\013project_key\030\002 \001(\tH\000B\023\n\021P" +
      "rojectIdentifier\"E\n GetProjectKeysByMemb" +
      "ersV1Request\022\021\n\tuser_name\030\001 \001(\t\022\016\n\006group" +
      "s\030\002 \003(\t\"+\n\023ProjectKeysResponse\022\024\n\014projec" +
      "t_keys\030\001 \003(\t\"\033\n\031DeleteProjectRoleRespons" +
      "e\"\033\n\031CreateProjectRoleResponse\"\031\n\027EditPr" +
      "ojectRoleResponse\" \n\036GetUserContextResou" +
      "rcesRequest*)\n\024ProjectSortDirection\022\007\n\003A" +
      "SC\020\000\022\010\n\004DESC\020\001*)\n\020ProjectSortField\022\010\n\004NA" +
      "ME\020\000\022\013\n\007CREATED\020\001*P\n\020ConfigChangeType\022\024\n" +
      "\020UNSPECIFIED_TYPE\020\000\022\016\n\nKEEP_ALIVE\020\001\022\n\n\006U" +
      "PSERT\020\002\022\n\n\006REMOVE\020\003*\273\001\n\021ProjectUpdateTyp" +
      "e\022\017\n\013UNSPECIFIED\020\000\022\013\n\007PROJECT\020\001\022\023\n\017SHARE" +
      "D_RESOURCE\020\002\022\014\n\010RESOURCE\020\003\022\t\n\005GROUP\020\004\022\010\n" +
      "\004USER\020\005\022\010\n\004ROLE\020\006\022\017\n\013ENVIRONMENT\020\007\022\t\n\005AD" +
      "MIN\020\010\022\033\n\027SHARE_WITH_ALL_RESOURCE\020\t\022\r\n\tLI" +
      "FECYCLE\020\n*]\n\rStageCategory\022\036\n\032UNSPECIFIE" +
      "D_STAGE_CATEGORY\020\000\022\010\n\004NONE\020\001\022\010\n\004CODE\020\002\022\013" +
      "\n\007PROMOTE\020\003\022\013\n\007RELEASE\020\004*K\n\020SharePermiss" +
      "ions\022\016\n\nREAD_WRITE\020\000\022\r\n\tREAD_ONLY\020\001\022\030\n\024P" +
      "RESERVE_PERMISSIONS\020\0022\376\030\n\017ProjectResourc" +
      "e\022v\n\rCreateProject\022,.com.jalrenor.access" +
      ".v1.project.ProjectModel\0325.com.jalrenor." +
      "access.v1.project.CreateProjectResponse\"" +
      "\000\022\205\001\n\022UpsertProjectUsers\0225.com.jalrenor." +
      "access.v1.project.ProjectMembersRequest\032" +
      "6.com.jalrenor.access.v1.project.Project" +
      "MembersResponse\"\000\022\213\001\n\022RemoveProjectUsers" +
      "\022;.com.jalrenor.access.v1.project.Projec" +
      "tMembersRemoveRequest\0326.com.jalrenor.acc" +
      "ess.v1.project.ProjectMembersResponse\"\000\022" +
      "\206\001\n\023UpsertProjectGroups\0225.com.jalrenor.a" +
      "ccess.v1.project.ProjectMembersRequest\0326" +
      ".com.jalrenor.access.v1.project.ProjectM" +
      "embersResponse\"\000\022\214\001\n\023RemoveProjectGroups" +
      "\022;.com.jalrenor.access.v1.project.Projec" +
      "tMembersRemoveRequest\0326.com.jalrenor.acc" +
      "ess.v1.project.ProjectMembersResponse\"\000\022" +
      "\214\001\n\025EditProjectAttributes\022<.com.jalrenor" +
      ".access.v1.project.EditProjectAttributes" +
      "Request\0323.com.jalrenor.access.v1.project" +
      ".EditProjectResponse\"\000\022~\n\rDeleteProject\022" +
      "4.com.jalrenor.access.v1.project.DeleteP" +
      "rojectRequest\0325.com.jalrenor.access.v1.p" +
      "roject.DeleteProjectResponse\"\000\022t\n\013GetPro" +
      "jects\0222.com.jalrenor.access.v1.project.G" +
      "etProjectsRequest\032-.com.jalrenor.access." +
      "v1.project.ProjectsModel\"\0000\001\022v\n\017IsProjec" +
      "tMember\022/.com.jalrenor.access.v1.project" +
      ".IsMemberRequest\0320.com.jalrenor.access.v" +
      "1.project.IsMemberResponse\"\000\022\225\001\n\026UpsertP" +
      "rojectResources\022;.com.jalrenor.access.v1" +
      ".project.EditProjectResourcesRequest\032<.c" +
      "om.jalrenor.access.v1.project.EditProjec" +
      "tResourcesResponse\"\000\022\222\001\n\023MoveProjectReso" +
      "urce\022<.com.jalrenor.access.v1.project.Mo" +
      "veProjectsResourcesRequest\032;.com.jalreno" +
      "r.access.v1.project.MoveProjectResourceR" +
      "esponse\"\000\022\225\001\n\024ShareProjectResource\022=.com" +
      ".jalrenor.access.v1.project.ShareProject" +
      "sResourcesRequest\032<.com.jalrenor.access." +
      "v1.project.ShareProjectResourceResponse\"" +
      "\000\022\231\001\n\026RemoveProjectResources\022=.com.jalre" +
      "nor.access.v1.project.RemoveProjectResou" +
      "rcesRequest\032>.com.jalrenor.access.v1.pro" +
      "ject.RemoveProjectResourcesResponse\"\000\022}\n" +
      "\021CreateProjectRole\022+.com.jalrenor.access" +
      ".v1.project.ProjectRole\0329.com.jalrenor.a" +
      "ccess.v1.project.CreateProjectRoleRespon" +
      "se\"\000\022y\n\017EditProjectRole\022+.com.jalrenor.a" +
      "ccess.v1.project.ProjectRole\0327.com.jalre" +
      "nor.access.v1.project.EditProjectRoleRes" +
      "ponse\"\000\022\212\001\n\021DeleteProjectRole\0228.com.jalr" +
      "enor.access.v1.project.DeleteProjectRole" +
      "Request\0329.com.jalrenor.access.v1.project" +
      ".DeleteProjectRoleResponse\"\000\022t\n\017GetProje" +
      "ctRoles\0226.com.jalrenor.access.v1.project" +
      ".GetProjectRolesRequest\032\'.com.jalrenor.a" +
      "ccess.v1.role.RolesModel\"\000\022\215\001\n\022OnProject" +
      "sAffected\0229.com.jalrenor.access.v1.proje" +
      "ct.OnProjectsAffectedRequest\0328.com.jalre" +
      "nor.access.v1.project.AffectedProjectsRe" +
      "sponse\"\0000\001\022\215\001\n\020OnProjectsUpdate\0229.com.ja" +
      "lrenor.access.v1.project.OnProjectsAffec" +
      "tedRequest\0328.com.jalrenor.access.v1.proj" +
      "ect.AffectedProjectsResponse\"\000(\0010\001\022\233\001\n\026G" +
      "etUserContextProjects\022=.com.jalrenor.acc" +
      "ess.v1.project.GetUserContextProjectsReq" +
      "uest\032>.com.jalrenor.access.v1.project.Ge" +
      "tUserContextProjectsResponse\"\0000\001\022\207\001\n\020Get" +
      "ProjectsLimit\0227.com.jalrenor.access.v1.p" +
      "roject.GetProjectsLimitRequest\0328.com.jal" +
      "renor.access.v1.project.GetProjectsLimit" +
      "Response\"\000\022\214\001\n\027GetUserContextResources\022>" +
      ".com.jalrenor.access.v1.project.GetUserC" +
      "ontextResourcesRequest\032-.com.jalrenor.ac" +
      "cess.v1.project.ProjectsModel\"\0000\001\022\222\001\n\027Ge" +
      "tProjectKeysByMembers\022@.com.jalrenor.acc" +
      "ess.v1.project.GetProjectKeysByMembersV1" +
      "Request\0323.com.jalrenor.access.v1.project" +
      ".ProjectKeysResponse\"\000B0\n#org.jalrenor.a" +
      "ccess.proto.generatedB\007ProjectP\001b\006proto3"
    };
        // Parses the descriptor data and resolves the type names it mentions against its own types
        // and the listed dependency. Calling Role.getDescriptor() here makes sure that dependency
        // is initialized and available first. If parsing or resolution throws, the exception
        // escapes the static initializer. Java then reports ExceptionInInitializerError on first
        // use of this class and NoClassDefFoundError on later attempts.
        descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData,
                new Descriptors.FileDescriptor[]{

                    Role.getDescriptor(),});
        // Must stay below the build, because getDescriptor() only returns the field. Placed above
        // the build, it would return null and the chained call would throw NullPointerException.
        // Index 0 is the first message type in declaration order within the parsed data.
        internal_static_com_jalrenor_access_v1_project_GetProjectsLimitRequest_descriptor =
            getDescriptor().getMessageTypes().get(0);
        // The name array is consumed by position, first against the type's fields and then against
        // its oneofs. An empty array matches a type that has neither, and the table is still
        // created so every type has one paired.
        internal_static_com_jalrenor_access_v1_project_GetProjectsLimitRequest_fieldAccessorTable =
            new GeneratedMessageV3.FieldAccessorTable(
                internal_static_com_jalrenor_access_v1_project_GetProjectsLimitRequest_descriptor,
                new String[]{});
        // Index 1. getMessageTypes lists only top-level types, in the order they appear in the
        // descriptor data, so these literal indexes must keep in step with that order.
        internal_static_com_jalrenor_access_v1_project_GetProjectsLimitResponse_descriptor =
            getDescriptor().getMessageTypes().get(1);
        // FieldAccessorTable resolves accessors by reflection from these camel-case names, adding
        // prefixes such as get, set, has or clear as each field needs. For example, Limit leads to
        // getLimit and setLimit, and NumberOfProjects to getNumberOfProjects. A misspelled name
        // fails only when the accessors are first initialized against the message and builder
        // classes, not at this line.
        internal_static_com_jalrenor_access_v1_project_GetProjectsLimitResponse_fieldAccessorTable =
            new GeneratedMessageV3.FieldAccessorTable(
                internal_static_com_jalrenor_access_v1_project_GetProjectsLimitResponse_descriptor,
                new String[]{"Limit", "NumberOfProjects", "LimitExceed",});
        // Index 2, the first type whose table carries seven names.
        internal_static_com_jalrenor_access_v1_project_GetUserContextProjectsRequest_descriptor =
            getDescriptor().getMessageTypes().get(2);
        // The seven names are read in position order, so Filter maps to the first field, Direction
        // to the second, and CurrentProjectKey to the seventh. Reordering the array without
        // reordering the fields would wire getters to the wrong fields.
        internal_static_com_jalrenor_access_v1_project_GetUserContextProjectsRequest_fieldAccessorTable =
            new GeneratedMessageV3.FieldAccessorTable(
                internal_static_com_jalrenor_access_v1_project_GetUserContextProjectsRequest_descriptor,
                new String[]{"Filter", "Direction", "Cursor", "Limit", "ExcludeAdmins", "SortField", "CurrentProjectKey",});
        // Index 3. Its table holds a single name, so reflection resolves one accessor family for
        // this type, starting from getProject.
        internal_static_com_jalrenor_access_v1_project_GetUserContextProjectsResponse_descriptor =
            getDescriptor().getMessageTypes().get(3);
        internal_static_com_jalrenor_access_v1_project_GetUserContextProjectsResponse_fieldAccessorTable =
            new GeneratedMessageV3.FieldAccessorTable(
                internal_static_com_jalrenor_access_v1_project_GetUserContextProjectsResponse_descriptor,
                new String[]{"Project",});
        // Index 4, a type whose table lists eight names ending with Created and Total.
        internal_static_com_jalrenor_access_v1_project_ProjectUserContext_descriptor =
            getDescriptor().getMessageTypes().get(4);
        // Eight names, mapped in order. Nested-message names such as AdminMembers and StorageQuota
        // are resolved exactly like scalar ones, from getAdminMembers and getStorageQuota, because
        // the table does not inspect the field's type when it builds method names.
        internal_static_com_jalrenor_access_v1_project_ProjectUserContext_fieldAccessorTable =
            new GeneratedMessageV3.FieldAccessorTable(
                internal_static_com_jalrenor_access_v1_project_ProjectUserContext_descriptor,
                new String[]{"Name", "Description", "ProjectKey", "AdminMembers", "StorageQuota", "AdminPrivileges", "Created", "Total",});
        // Index 5. Its table lists just Users and Groups.
        internal_static_com_jalrenor_access_v1_project_AdminMembers_descriptor =
            getDescriptor().getMessageTypes().get(5);
        // Two names give two accessor families, getUsers and getGroups and their builder
        // counterparts. The same names reappear in the nested-type tables further down, but each
        // table resolves against its own classes, so they do not clash.
        internal_static_com_jalrenor_access_v1_project_AdminMembers_fieldAccessorTable =
            new GeneratedMessageV3.FieldAccessorTable(
                internal_static_com_jalrenor_access_v1_project_AdminMembers_descriptor,
                new String[]{"Users", "Groups",});
        // Index 6, whose table carries twelve names.
        internal_static_com_jalrenor_access_v1_project_AdminPrivileges_descriptor =
            getDescriptor().getMessageTypes().get(6);
        // The twelve names run from IsProjectAdmin, resolved as getIsProjectAdmin, to
        // CanDeleteVirtualRepository, resolved as getCanDeleteVirtualRepository. The array is
        // split across three source lines only for width, and the compiler sees one initializer.
        internal_static_com_jalrenor_access_v1_project_AdminPrivileges_fieldAccessorTable =
            new GeneratedMessageV3.FieldAccessorTable(
                internal_static_com_jalrenor_access_v1_project_AdminPrivileges_descriptor,
                new String[]{"IsProjectAdmin", "CanManageMembers", "CanManageResources", "CanIndexResources", "IsSecurityAdmin",
                    "CanManageRemoteRepository", "CanCreateRemoteRepository", "CanDeleteRemoteRepository",
                    "CanCreateLocalRepository", "CanDeleteLocalRepository", "CanCreateVirtualRepository", "CanDeleteVirtualRepository",});
        // Index 7.
        internal_static_com_jalrenor_access_v1_project_StorageQuota_descriptor =
            getDescriptor().getMessageTypes().get(7);
        // Three names in order: StorageQuotaBytes, SoftLimit and DisableEmailNotification, giving
        // getStorageQuotaBytes, getSoftLimit and getDisableEmailNotification.
        internal_static_com_jalrenor_access_v1_project_StorageQuota_fieldAccessorTable =
            new GeneratedMessageV3.FieldAccessorTable(
                internal_static_com_jalrenor_access_v1_project_StorageQuota_descriptor,
                new String[]{"StorageQuotaBytes", "SoftLimit", "DisableEmailNotification",});
        // Index 8. Its table has one name, MessageId.
        internal_static_com_jalrenor_access_v1_project_OnProjectsAffectedRequest_descriptor =
            getDescriptor().getMessageTypes().get(8);
        // MessageId also appears in the index-9 table. Each FieldAccessorTable looks methods up
        // only on the classes it is initialized with, so a shared name is harmless.
        internal_static_com_jalrenor_access_v1_project_OnProjectsAffectedRequest_fieldAccessorTable =
            new GeneratedMessageV3.FieldAccessorTable(
                internal_static_com_jalrenor_access_v1_project_OnProjectsAffectedRequest_descriptor,
                new String[]{"MessageId",});
        // Index 9, with seven names.
        internal_static_com_jalrenor_access_v1_project_AffectedProjectsResponse_descriptor =
            getDescriptor().getMessageTypes().get(9);
        // ProjectKey comes first here, so it pairs with the type's first declared field whatever
        // that field's number is on the wire. Position in the array, not field number, decides the
        // pairing.
        internal_static_com_jalrenor_access_v1_project_AffectedProjectsResponse_fieldAccessorTable =
            new GeneratedMessageV3.FieldAccessorTable(
                internal_static_com_jalrenor_access_v1_project_AffectedProjectsResponse_descriptor,
                new String[]{"ProjectKey", "Type", "EntityType", "EntityNames", "MessageId", "ResourceName", "ResourceType",});
        // Index 10. Its only name, ShareProjectResources, resolves to getShareProjectResources.
        internal_static_com_jalrenor_access_v1_project_ShareProjectsResourcesRequest_descriptor =
            getDescriptor().getMessageTypes().get(10);
        // A single-entry table means one accessor family is initialized for the type at index 10.
        internal_static_com_jalrenor_access_v1_project_ShareProjectsResourcesRequest_fieldAccessorTable =
            new GeneratedMessageV3.FieldAccessorTable(
                internal_static_com_jalrenor_access_v1_project_ShareProjectsResourcesRequest_descriptor,
                new String[]{"ShareProjectResources",});
        // Index 11, parent of the first nested type read below.
        internal_static_com_jalrenor_access_v1_project_ShareProjectResourcesRequest_descriptor =
            getDescriptor().getMessageTypes().get(11);
        // Two names, SourceProject and Resources, consumed in that order.
        internal_static_com_jalrenor_access_v1_project_ShareProjectResourcesRequest_fieldAccessorTable =
            new GeneratedMessageV3.FieldAccessorTable(
                internal_static_com_jalrenor_access_v1_project_ShareProjectResourcesRequest_descriptor,
                new String[]{"SourceProject", "Resources",});
        // Nested index 0 inside the index-11 type. Nested types are not counted by
        // getMessageTypes, which is why the next top-level read uses 12 rather than 13. Reading
        // the parent's field here requires its assignment above; the compiler rejects use of a
        // blank final before it is assigned.
        internal_static_com_jalrenor_access_v1_project_ShareProjectResourcesRequest_ResourcesEntry_descriptor =
            internal_static_com_jalrenor_access_v1_project_ShareProjectResourcesRequest_descriptor.getNestedTypes().get(0);
        // Key and Value name the two accessors of the nested pair type. The same two-name pattern
        // is used for all eleven nested tables in this block.
        internal_static_com_jalrenor_access_v1_project_ShareProjectResourcesRequest_ResourcesEntry_fieldAccessorTable =
            new GeneratedMessageV3.FieldAccessorTable(
                internal_static_com_jalrenor_access_v1_project_ShareProjectResourcesRequest_ResourcesEntry_descriptor,
                new String[]{"Key", "Value",});
        // Index 12, directly after index 11 despite the nested type read in between.
        internal_static_com_jalrenor_access_v1_project_ShareProjectResourceResponse_descriptor =
            getDescriptor().getMessageTypes().get(12);
        // Empty names, so no accessors are resolved for this type.
        internal_static_com_jalrenor_access_v1_project_ShareProjectResourceResponse_fieldAccessorTable =
            new GeneratedMessageV3.FieldAccessorTable(
                internal_static_com_jalrenor_access_v1_project_ShareProjectResourceResponse_descriptor,
                new String[]{});
        // Index 13.
        internal_static_com_jalrenor_access_v1_project_MoveProjectsResourcesRequest_descriptor =
            getDescriptor().getMessageTypes().get(13);
        // One name, MoveProjectResourceRequest, which becomes getMoveProjectResourceRequest.
        // Unlike most names here it starts lower-camel after the prefix only because the table
        // capitalizes nothing itself; the array already supplies the capitalized form.
        internal_static_com_jalrenor_access_v1_project_MoveProjectsResourcesRequest_fieldAccessorTable =
            new GeneratedMessageV3.FieldAccessorTable(
                internal_static_com_jalrenor_access_v1_project_MoveProjectsResourcesRequest_descriptor,
                new String[]{"MoveProjectResourceRequest",});
        // Index 14, parent of a nested type.
        internal_static_com_jalrenor_access_v1_project_MoveProjectResourcesRequest_descriptor =
            getDescriptor().getMessageTypes().get(14);
        // Three names in order: SourceProject, TargetProject and Resources.
        internal_static_com_jalrenor_access_v1_project_MoveProjectResourcesRequest_fieldAccessorTable =
            new GeneratedMessageV3.FieldAccessorTable(
                internal_static_com_jalrenor_access_v1_project_MoveProjectResourcesRequest_descriptor,
                new String[]{"SourceProject", "TargetProject", "Resources",});
        // Nested index 0 under index 14. It depends on the parent descriptor being assigned first,
        // so this pair must stay below that assignment.
        internal_static_com_jalrenor_access_v1_project_MoveProjectResourcesRequest_ResourcesEntry_descriptor =
            internal_static_com_jalrenor_access_v1_project_MoveProjectResourcesRequest_descriptor.getNestedTypes().get(0);
        // Key and Value accessors for the nested pair under index 14.
        internal_static_com_jalrenor_access_v1_project_MoveProjectResourcesRequest_ResourcesEntry_fieldAccessorTable =
            new GeneratedMessageV3.FieldAccessorTable(
                internal_static_com_jalrenor_access_v1_project_MoveProjectResourcesRequest_ResourcesEntry_descriptor,
                new String[]{"Key", "Value",});
        // Index 15.
        internal_static_com_jalrenor_access_v1_project_MoveProjectResourceResponse_descriptor =
            getDescriptor().getMessageTypes().get(15);
        // Empty name array, as for the other types that expose no accessors.
        internal_static_com_jalrenor_access_v1_project_MoveProjectResourceResponse_fieldAccessorTable =
            new GeneratedMessageV3.FieldAccessorTable(
                internal_static_com_jalrenor_access_v1_project_MoveProjectResourceResponse_descriptor,
                new String[]{});
        // Index 16, parent of a nested type.
        internal_static_com_jalrenor_access_v1_project_EditProjectResourcesRequest_descriptor =
            getDescriptor().getMessageTypes().get(16);
        // Three names. ProjectKey is first, so it binds to the first declared field, and
        // AllowFlexiblePrefix binds to the third.
        internal_static_com_jalrenor_access_v1_project_EditProjectResourcesRequest_fieldAccessorTable =
            new GeneratedMessageV3.FieldAccessorTable(
                internal_static_com_jalrenor_access_v1_project_EditProjectResourcesRequest_descriptor,
                new String[]{"ProjectKey", "Resources", "AllowFlexiblePrefix",});
        // Nested index 0 under index 16.
        internal_static_com_jalrenor_access_v1_project_EditProjectResourcesRequest_ResourcesEntry_descriptor =
            internal_static_com_jalrenor_access_v1_project_EditProjectResourcesRequest_descriptor.getNestedTypes().get(0);
        // Key and Value for the index-16 nested pair.
        internal_static_com_jalrenor_access_v1_project_EditProjectResourcesRequest_ResourcesEntry_fieldAccessorTable =
            new GeneratedMessageV3.FieldAccessorTable(
                internal_static_com_jalrenor_access_v1_project_EditProjectResourcesRequest_ResourcesEntry_descriptor,
                new String[]{"Key", "Value",});
        // Index 17, parent of a nested type.
        internal_static_com_jalrenor_access_v1_project_RemoveProjectResourcesRequest_descriptor =
            getDescriptor().getMessageTypes().get(17);
        // Two names, ProjectKey and Resources, in position order.
        internal_static_com_jalrenor_access_v1_project_RemoveProjectResourcesRequest_fieldAccessorTable =
            new GeneratedMessageV3.FieldAccessorTable(
                internal_static_com_jalrenor_access_v1_project_RemoveProjectResourcesRequest_descriptor,
                new String[]{"ProjectKey", "Resources",});
        // Nested index 0 under index 17. Each parent's nested list is numbered separately, so
        // every parent's first nested type is 0.
        internal_static_com_jalrenor_access_v1_project_RemoveProjectResourcesRequest_ResourcesEntry_descriptor =
            internal_static_com_jalrenor_access_v1_project_RemoveProjectResourcesRequest_descriptor.getNestedTypes().get(0);
        // Key and Value for the index-17 nested pair.
        internal_static_com_jalrenor_access_v1_project_RemoveProjectResourcesRequest_ResourcesEntry_fieldAccessorTable =
            new GeneratedMessageV3.FieldAccessorTable(
                internal_static_com_jalrenor_access_v1_project_RemoveProjectResourcesRequest_ResourcesEntry_descriptor,
                new String[]{"Key", "Value",});
        // Index 18, with no accessor names.
        internal_static_com_jalrenor_access_v1_project_EditProjectResourcesResponse_descriptor =
            getDescriptor().getMessageTypes().get(18);
        internal_static_com_jalrenor_access_v1_project_EditProjectResourcesResponse_fieldAccessorTable =
            new GeneratedMessageV3.FieldAccessorTable(
                internal_static_com_jalrenor_access_v1_project_EditProjectResourcesResponse_descriptor,
                new String[]{});
        // Index 19, also read with an empty name array.
        internal_static_com_jalrenor_access_v1_project_RemoveProjectResourcesResponse_descriptor =
            getDescriptor().getMessageTypes().get(19);
        internal_static_com_jalrenor_access_v1_project_RemoveProjectResourcesResponse_fieldAccessorTable =
            new GeneratedMessageV3.FieldAccessorTable(
                internal_static_com_jalrenor_access_v1_project_RemoveProjectResourcesResponse_descriptor,
                new String[]{});
        // Index 20.
        internal_static_com_jalrenor_access_v1_project_ProjectMembershipRole_descriptor =
            getDescriptor().getMessageTypes().get(20);
        // Names are consumed field by field and then oneof by oneof, so the array length and order
        // must match the type's fields followed by its oneofs. A oneof entry resolves to a case
        // getter; a oneof named X would be read through getXCase.
        internal_static_com_jalrenor_access_v1_project_ProjectMembershipRole_fieldAccessorTable =
            new GeneratedMessageV3.FieldAccessorTable(
                internal_static_com_jalrenor_access_v1_project_ProjectMembershipRole_descriptor,
                new String[]{"CustomRole", "PredefinedRole", "RoleName",});
        // Index 21, empty.
        internal_static_com_jalrenor_access_v1_project_EditProjectResponse_descriptor =
            getDescriptor().getMessageTypes().get(21);
        internal_static_com_jalrenor_access_v1_project_EditProjectResponse_fieldAccessorTable =
            new GeneratedMessageV3.FieldAccessorTable(
                internal_static_com_jalrenor_access_v1_project_EditProjectResponse_descriptor,
                new String[]{});
        // Index 22, empty.
        internal_static_com_jalrenor_access_v1_project_ProjectMembersResponse_descriptor =
            getDescriptor().getMessageTypes().get(22);
        internal_static_com_jalrenor_access_v1_project_ProjectMembersResponse_fieldAccessorTable =
            new GeneratedMessageV3.FieldAccessorTable(
                internal_static_com_jalrenor_access_v1_project_ProjectMembersResponse_descriptor,
                new String[]{});
        // Index 23, parent of a nested type.
        internal_static_com_jalrenor_access_v1_project_ProjectMembersRequest_descriptor =
            getDescriptor().getMessageTypes().get(23);
        // Two names, ProjectKey and Members.
        internal_static_com_jalrenor_access_v1_project_ProjectMembersRequest_fieldAccessorTable =
            new GeneratedMessageV3.FieldAccessorTable(
                internal_static_com_jalrenor_access_v1_project_ProjectMembersRequest_descriptor,
                new String[]{"ProjectKey", "Members",});
        // Nested index 0 under index 23.
        internal_static_com_jalrenor_access_v1_project_ProjectMembersRequest_MembersEntry_descriptor =
            internal_static_com_jalrenor_access_v1_project_ProjectMembersRequest_descriptor.getNestedTypes().get(0);
        // Key and Value for the nested pair under index 23.
        internal_static_com_jalrenor_access_v1_project_ProjectMembersRequest_MembersEntry_fieldAccessorTable =
            new GeneratedMessageV3.FieldAccessorTable(
                internal_static_com_jalrenor_access_v1_project_ProjectMembersRequest_MembersEntry_descriptor,
                new String[]{"Key", "Value",});
        // Index 24.
        internal_static_com_jalrenor_access_v1_project_ProjectMembersRemoveRequest_descriptor =
            getDescriptor().getMessageTypes().get(24);
        // The same two names as the index-23 table. Tables are tied to their own descriptor, so
        // identical names on different types are independent.
        internal_static_com_jalrenor_access_v1_project_ProjectMembersRemoveRequest_fieldAccessorTable =
            new GeneratedMessageV3.FieldAccessorTable(
                internal_static_com_jalrenor_access_v1_project_ProjectMembersRemoveRequest_descriptor,
                new String[]{"ProjectKey", "Members",});
        // Index 25, with sixteen names.
        internal_static_com_jalrenor_access_v1_project_EditProjectAttributesRequest_descriptor =
            getDescriptor().getMessageTypes().get(25);
        // Sixteen names in order, from ProjectName at position 0 to
        // ProjectAdminCanDeleteVirtualRepository at position 15. Inserting a name in the middle
        // would shift every later one onto the wrong field.
        internal_static_com_jalrenor_access_v1_project_EditProjectAttributesRequest_fieldAccessorTable =
            new GeneratedMessageV3.FieldAccessorTable(
                internal_static_com_jalrenor_access_v1_project_EditProjectAttributesRequest_descriptor,
                new String[]{"ProjectName", "ProjectKey", "Description", "ProjectAdminCanManageMembers",
                    "ProjectAdminCanManageResources", "StorageQuotaBytes", "SoftLimit", "DisableStorageQuotaEmailNotification",
                    "ProjectAdminCanIndexResources", "ProjectAdminCanManageRemoteRepository", "ProjectAdminCanCreateRemoteRepository",
                    "ProjectAdminCanDeleteRemoteRepository", "ProjectAdminCanCreateLocalRepository", "ProjectAdminCanDeleteLocalRepository",
                    "ProjectAdminCanCreateVirtualRepository", "ProjectAdminCanDeleteVirtualRepository",});
        // Index 26, empty.
        internal_static_com_jalrenor_access_v1_project_CreateProjectResponse_descriptor =
            getDescriptor().getMessageTypes().get(26);
        internal_static_com_jalrenor_access_v1_project_CreateProjectResponse_fieldAccessorTable =
            new GeneratedMessageV3.FieldAccessorTable(
                internal_static_com_jalrenor_access_v1_project_CreateProjectResponse_descriptor,
                new String[]{});
        // Index 27.
        internal_static_com_jalrenor_access_v1_project_DeleteProjectRequest_descriptor =
            getDescriptor().getMessageTypes().get(27);
        // One name, ProjectKey, resolved to getProjectKey on this type's classes.
        internal_static_com_jalrenor_access_v1_project_DeleteProjectRequest_fieldAccessorTable =
            new GeneratedMessageV3.FieldAccessorTable(
                internal_static_com_jalrenor_access_v1_project_DeleteProjectRequest_descriptor,
                new String[]{"ProjectKey",});
        // Index 28, empty.
        internal_static_com_jalrenor_access_v1_project_DeleteProjectResponse_descriptor =
            getDescriptor().getMessageTypes().get(28);
        internal_static_com_jalrenor_access_v1_project_DeleteProjectResponse_fieldAccessorTable =
            new GeneratedMessageV3.FieldAccessorTable(
                internal_static_com_jalrenor_access_v1_project_DeleteProjectResponse_descriptor,
                new String[]{});
        // Index 29.
        internal_static_com_jalrenor_access_v1_project_ResourceRequest_descriptor =
            getDescriptor().getMessageTypes().get(29);
        // Two names, ResourceType then ResourceName, mapped to the first and second declared
        // fields.
        internal_static_com_jalrenor_access_v1_project_ResourceRequest_fieldAccessorTable =
            new GeneratedMessageV3.FieldAccessorTable(
                internal_static_com_jalrenor_access_v1_project_ResourceRequest_descriptor,
                new String[]{"ResourceType", "ResourceName",});
        // Index 30.
        internal_static_com_jalrenor_access_v1_project_GetProjectsRequest_descriptor =
            getDescriptor().getMessageTypes().get(30);
        // Seven names. As the comment at index 20 explains, any entries after the field names are
        // taken as oneof names.
        internal_static_com_jalrenor_access_v1_project_GetProjectsRequest_fieldAccessorTable =
            new GeneratedMessageV3.FieldAccessorTable(
                internal_static_com_jalrenor_access_v1_project_GetProjectsRequest_descriptor,
                new String[]{"Name", "User", "Resource", "ProjectKey", "Enriched", "InvalidateCache", "GetProjectParam",});
        // Index 31.
        internal_static_com_jalrenor_access_v1_project_UserRequest_descriptor =
            getDescriptor().getMessageTypes().get(31);
        // Four names: Name, Role, GroupsApply and AdditionalGroups.
        internal_static_com_jalrenor_access_v1_project_UserRequest_fieldAccessorTable =
            new GeneratedMessageV3.FieldAccessorTable(
                internal_static_com_jalrenor_access_v1_project_UserRequest_descriptor,
                new String[]{"Name", "Role", "GroupsApply", "AdditionalGroups",});
        // Index 32.
        internal_static_com_jalrenor_access_v1_project_GroupRequest_descriptor =
            getDescriptor().getMessageTypes().get(32);
        // Two names, Name and Role, the same first two names as the index-31 table but resolved on
        // a different class.
        internal_static_com_jalrenor_access_v1_project_GroupRequest_fieldAccessorTable =
            new GeneratedMessageV3.FieldAccessorTable(
                internal_static_com_jalrenor_access_v1_project_GroupRequest_descriptor,
                new String[]{"Name", "Role",});
        // Index 33.
        internal_static_com_jalrenor_access_v1_project_ProjectMembership_descriptor =
            getDescriptor().getMessageTypes().get(33);
        // One name, Roles.
        internal_static_com_jalrenor_access_v1_project_ProjectMembership_fieldAccessorTable =
            new GeneratedMessageV3.FieldAccessorTable(
                internal_static_com_jalrenor_access_v1_project_ProjectMembership_descriptor,
                new String[]{"Roles",});
        // Index 34.
        internal_static_com_jalrenor_access_v1_project_ProjectsModel_descriptor =
            getDescriptor().getMessageTypes().get(34);
        internal_static_com_jalrenor_access_v1_project_ProjectsModel_fieldAccessorTable =
            new GeneratedMessageV3.FieldAccessorTable(
                internal_static_com_jalrenor_access_v1_project_ProjectsModel_descriptor,
                new String[]{"Projects",});
        // Index 35, the parent of five nested types.
        internal_static_com_jalrenor_access_v1_project_ProjectModel_descriptor =
            getDescriptor().getMessageTypes().get(35);
        // Twenty-one names, the longest list in this class. They are mapped in order, so
        // Environments at position 13 binds to the fourteenth declared field.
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
        // Nested index 0 of five under index 35. The indexes 0 to 4 used here must follow the
        // order in which the nested types are declared inside their parent.
        internal_static_com_jalrenor_access_v1_project_ProjectModel_UsersEntry_descriptor =
            internal_static_com_jalrenor_access_v1_project_ProjectModel_descriptor.getNestedTypes().get(0);
        // Key and Value for the nested pair at position 0 under index 35.
        internal_static_com_jalrenor_access_v1_project_ProjectModel_UsersEntry_fieldAccessorTable =
            new GeneratedMessageV3.FieldAccessorTable(
                internal_static_com_jalrenor_access_v1_project_ProjectModel_UsersEntry_descriptor,
                new String[]{"Key", "Value",});
        // Nested index 1 under index 35.
        internal_static_com_jalrenor_access_v1_project_ProjectModel_GroupsEntry_descriptor =
            internal_static_com_jalrenor_access_v1_project_ProjectModel_descriptor.getNestedTypes().get(1);
        // Key and Value for the nested pair at position 1.
        internal_static_com_jalrenor_access_v1_project_ProjectModel_GroupsEntry_fieldAccessorTable =
            new GeneratedMessageV3.FieldAccessorTable(
                internal_static_com_jalrenor_access_v1_project_ProjectModel_GroupsEntry_descriptor,
                new String[]{"Key", "Value",});
        // Nested index 2 under index 35.
        internal_static_com_jalrenor_access_v1_project_ProjectModel_ResourcesEntry_descriptor =
            internal_static_com_jalrenor_access_v1_project_ProjectModel_descriptor.getNestedTypes().get(2);
        // Key and Value for the nested pair at position 2.
        internal_static_com_jalrenor_access_v1_project_ProjectModel_ResourcesEntry_fieldAccessorTable =
            new GeneratedMessageV3.FieldAccessorTable(
                internal_static_com_jalrenor_access_v1_project_ProjectModel_ResourcesEntry_descriptor,
                new String[]{"Key", "Value",});
        // Nested index 3 under index 35.
        internal_static_com_jalrenor_access_v1_project_ProjectModel_RolesEntry_descriptor =
            internal_static_com_jalrenor_access_v1_project_ProjectModel_descriptor.getNestedTypes().get(3);
        // Key and Value for the nested pair at position 3.
        internal_static_com_jalrenor_access_v1_project_ProjectModel_RolesEntry_fieldAccessorTable =
            new GeneratedMessageV3.FieldAccessorTable(
                internal_static_com_jalrenor_access_v1_project_ProjectModel_RolesEntry_descriptor,
                new String[]{"Key", "Value",});
        // Nested index 4, the last nested type read from index 35. Asking for index 5 would throw
        // IndexOutOfBoundsException if the parent declares only five.
        internal_static_com_jalrenor_access_v1_project_ProjectModel_EnvironmentsEntry_descriptor =
            internal_static_com_jalrenor_access_v1_project_ProjectModel_descriptor.getNestedTypes().get(4);
        // Key and Value for the nested pair at position 4.
        internal_static_com_jalrenor_access_v1_project_ProjectModel_EnvironmentsEntry_fieldAccessorTable =
            new GeneratedMessageV3.FieldAccessorTable(
                internal_static_com_jalrenor_access_v1_project_ProjectModel_EnvironmentsEntry_descriptor,
                new String[]{"Key", "Value",});
        // Index 36 follows 35 directly, even though five nested types were read in between.
        internal_static_com_jalrenor_access_v1_project_EnvironmentEntity_descriptor =
            getDescriptor().getMessageTypes().get(36);
        // Four names: Name, Order, Category and CustomData.
        internal_static_com_jalrenor_access_v1_project_EnvironmentEntity_fieldAccessorTable =
            new GeneratedMessageV3.FieldAccessorTable(
                internal_static_com_jalrenor_access_v1_project_EnvironmentEntity_descriptor,
                new String[]{"Name", "Order", "Category", "CustomData",});
        // Nested index 0 under index 36.
        internal_static_com_jalrenor_access_v1_project_EnvironmentEntity_CustomDataEntry_descriptor =
            internal_static_com_jalrenor_access_v1_project_EnvironmentEntity_descriptor.getNestedTypes().get(0);
        // Key and Value for the single nested pair under index 36.
        internal_static_com_jalrenor_access_v1_project_EnvironmentEntity_CustomDataEntry_fieldAccessorTable =
            new GeneratedMessageV3.FieldAccessorTable(
                internal_static_com_jalrenor_access_v1_project_EnvironmentEntity_CustomDataEntry_descriptor,
                new String[]{"Key", "Value",});
        // Index 37.
        internal_static_com_jalrenor_access_v1_project_ProjectResourcesEntity_descriptor =
            getDescriptor().getMessageTypes().get(37);
        // One name, Resources.
        internal_static_com_jalrenor_access_v1_project_ProjectResourcesEntity_fieldAccessorTable =
            new GeneratedMessageV3.FieldAccessorTable(
                internal_static_com_jalrenor_access_v1_project_ProjectResourcesEntity_descriptor,
                new String[]{"Resources",});
        // Index 38.
        internal_static_com_jalrenor_access_v1_project_ProjectResourceEntity_descriptor =
            getDescriptor().getMessageTypes().get(38);
        // Seven names. SharedReadOnly and SharePermissions take the sixth and seventh positions.
        internal_static_com_jalrenor_access_v1_project_ProjectResourceEntity_fieldAccessorTable =
            new GeneratedMessageV3.FieldAccessorTable(
                internal_static_com_jalrenor_access_v1_project_ProjectResourceEntity_descriptor,
                new String[]{"ResourceName", "Environments", "SharedWithProjects", "SharedWithAllProjects", "ShareTarget",
                    "SharedReadOnly", "SharePermissions",});
        // Index 39.
        internal_static_com_jalrenor_access_v1_project_IsMemberRequest_descriptor =
            getDescriptor().getMessageTypes().get(39);
        // Six names. Any entries past the field names are oneof names, as the comment at index 20
        // explains.
        internal_static_com_jalrenor_access_v1_project_IsMemberRequest_fieldAccessorTable =
            new GeneratedMessageV3.FieldAccessorTable(
                internal_static_com_jalrenor_access_v1_project_IsMemberRequest_descriptor,
                new String[]{"ProjectName", "ProjectKey", "User", "Group", "ProjectIdentifier", "ProjectMemberParam",});
        // Index 40.
        internal_static_com_jalrenor_access_v1_project_IsMemberResponse_descriptor =
            getDescriptor().getMessageTypes().get(40);
        // One name, IsMember, which becomes getIsMember.
        internal_static_com_jalrenor_access_v1_project_IsMemberResponse_fieldAccessorTable =
            new GeneratedMessageV3.FieldAccessorTable(
                internal_static_com_jalrenor_access_v1_project_IsMemberResponse_descriptor,
                new String[]{"IsMember",});
        // Index 41.
        internal_static_com_jalrenor_access_v1_project_ProjectRole_descriptor =
            getDescriptor().getMessageTypes().get(41);
        // Two names, ProjectKey and Role.
        internal_static_com_jalrenor_access_v1_project_ProjectRole_fieldAccessorTable =
            new GeneratedMessageV3.FieldAccessorTable(
                internal_static_com_jalrenor_access_v1_project_ProjectRole_descriptor,
                new String[]{"ProjectKey", "Role",});
        // Index 42.
        internal_static_com_jalrenor_access_v1_project_DeleteProjectRoleRequest_descriptor =
            getDescriptor().getMessageTypes().get(42);
        // ProjectKey then RoleName, bound to the first and second declared fields.
        internal_static_com_jalrenor_access_v1_project_DeleteProjectRoleRequest_fieldAccessorTable =
            new GeneratedMessageV3.FieldAccessorTable(
                internal_static_com_jalrenor_access_v1_project_DeleteProjectRoleRequest_descriptor,
                new String[]{"ProjectKey", "RoleName",});
        // Index 43.
        internal_static_com_jalrenor_access_v1_project_GetProjectRolesRequest_descriptor =
            getDescriptor().getMessageTypes().get(43);
        // Three names, consumed as fields and then oneofs in that order.
        internal_static_com_jalrenor_access_v1_project_GetProjectRolesRequest_fieldAccessorTable =
            new GeneratedMessageV3.FieldAccessorTable(
                internal_static_com_jalrenor_access_v1_project_GetProjectRolesRequest_descriptor,
                new String[]{"ProjectName", "ProjectKey", "ProjectIdentifier",});
        // Index 44.
        internal_static_com_jalrenor_access_v1_project_GetProjectKeysByMembersV1Request_descriptor =
            getDescriptor().getMessageTypes().get(44);
        // Two names, UserName and Groups.
        internal_static_com_jalrenor_access_v1_project_GetProjectKeysByMembersV1Request_fieldAccessorTable =
            new GeneratedMessageV3.FieldAccessorTable(
                internal_static_com_jalrenor_access_v1_project_GetProjectKeysByMembersV1Request_descriptor,
                new String[]{"UserName", "Groups",});
        // Index 45.
        internal_static_com_jalrenor_access_v1_project_ProjectKeysResponse_descriptor =
            getDescriptor().getMessageTypes().get(45);
        // One name, ProjectKeys.
        internal_static_com_jalrenor_access_v1_project_ProjectKeysResponse_fieldAccessorTable =
            new GeneratedMessageV3.FieldAccessorTable(
                internal_static_com_jalrenor_access_v1_project_ProjectKeysResponse_descriptor,
                new String[]{"ProjectKeys",});
        // Index 46, empty.
        internal_static_com_jalrenor_access_v1_project_DeleteProjectRoleResponse_descriptor =
            getDescriptor().getMessageTypes().get(46);
        internal_static_com_jalrenor_access_v1_project_DeleteProjectRoleResponse_fieldAccessorTable =
            new GeneratedMessageV3.FieldAccessorTable(
                internal_static_com_jalrenor_access_v1_project_DeleteProjectRoleResponse_descriptor,
                new String[]{});
        // Index 47, empty.
        internal_static_com_jalrenor_access_v1_project_CreateProjectRoleResponse_descriptor =
            getDescriptor().getMessageTypes().get(47);
        internal_static_com_jalrenor_access_v1_project_CreateProjectRoleResponse_fieldAccessorTable =
            new GeneratedMessageV3.FieldAccessorTable(
                internal_static_com_jalrenor_access_v1_project_CreateProjectRoleResponse_descriptor,
                new String[]{});
        // Index 48, empty.
        internal_static_com_jalrenor_access_v1_project_EditProjectRoleResponse_descriptor =
            getDescriptor().getMessageTypes().get(48);
        internal_static_com_jalrenor_access_v1_project_EditProjectRoleResponse_fieldAccessorTable =
            new GeneratedMessageV3.FieldAccessorTable(
                internal_static_com_jalrenor_access_v1_project_EditProjectRoleResponse_descriptor,
                new String[]{});
        // Index 49, the highest top-level index read. Asking for a position past the last
        // top-level type would throw IndexOutOfBoundsException during class initialization.
        internal_static_com_jalrenor_access_v1_project_GetUserContextResourcesRequest_descriptor =
            getDescriptor().getMessageTypes().get(49);
        // Empty name array for the last table set up in this block.
        internal_static_com_jalrenor_access_v1_project_GetUserContextResourcesRequest_fieldAccessorTable =
            new GeneratedMessageV3.FieldAccessorTable(
                internal_static_com_jalrenor_access_v1_project_GetUserContextResourcesRequest_descriptor,
                new String[]{});
        Role.getDescriptor();
    }

    /**
     * Returns the file descriptor built during class initialization. Calling a static method
     * triggers that initialization, so outside callers always get the parsed value. Code in this
     * class's own static block that runs before the build would see null.
     */
    public static Descriptors.FileDescriptor
    getDescriptor() {
        // The same instance is returned on every call; nothing is rebuilt or copied per call.
        return descriptor;
    }
}
