package org.jalrenor.access.proto.generated;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;

public final class Projectv2 {
    private Projectv2() {}

    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }
    public static void registerAllExtensions(ExtensionRegistry registry) {
        registerAllExtensions((ExtensionRegistryLite) registry);
    }

    static final Descriptors.Descriptor internal_static_com_jalrenor_access_v2_project_GetProjectKeysByMembersRequest_descriptor;
    static final GeneratedMessageV3.FieldAccessorTable internal_static_com_jalrenor_access_v2_project_GetProjectKeysByMembersRequest_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_com_jalrenor_access_v2_project_GetProjectKeysToNamesRequest_descriptor;
    static final GeneratedMessageV3.FieldAccessorTable internal_static_com_jalrenor_access_v2_project_GetProjectKeysToNamesRequest_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_com_jalrenor_access_v2_project_GetProjectKeysToNamesResponse_descriptor;
    static final GeneratedMessageV3.FieldAccessorTable internal_static_com_jalrenor_access_v2_project_GetProjectKeysToNamesResponse_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_com_jalrenor_access_v2_project_GetProjectKeysToNamesResponse_ProjectsEntry_descriptor;
    static final GeneratedMessageV3.FieldAccessorTable internal_static_com_jalrenor_access_v2_project_GetProjectKeysToNamesResponse_ProjectsEntry_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_com_jalrenor_access_v2_project_GetProjectsByGlobalRoleAndGroupsRequest_descriptor;
    static final GeneratedMessageV3.FieldAccessorTable internal_static_com_jalrenor_access_v2_project_GetProjectsByGlobalRoleAndGroupsRequest_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_com_jalrenor_access_v2_project_GetProjectsByGlobalRoleAndGroupsResponse_descriptor;
    static final GeneratedMessageV3.FieldAccessorTable internal_static_com_jalrenor_access_v2_project_GetProjectsByGlobalRoleAndGroupsResponse_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_com_jalrenor_access_v2_project_ProjectKeys_descriptor;
    static final GeneratedMessageV3.FieldAccessorTable internal_static_com_jalrenor_access_v2_project_ProjectKeys_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_com_jalrenor_access_v2_project_GetProjectsByGlobalRoleAndUserRequest_descriptor;
    static final GeneratedMessageV3.FieldAccessorTable internal_static_com_jalrenor_access_v2_project_GetProjectsByGlobalRoleAndUserRequest_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_com_jalrenor_access_v2_project_GetProjectsByGlobalRoleAndUserResponse_descriptor;
    static final GeneratedMessageV3.FieldAccessorTable internal_static_com_jalrenor_access_v2_project_GetProjectsByGlobalRoleAndUserResponse_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_com_jalrenor_access_v2_project_ProjectRolesRequest_descriptor;
    static final GeneratedMessageV3.FieldAccessorTable internal_static_com_jalrenor_access_v2_project_ProjectRolesRequest_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_com_jalrenor_access_v2_project_GetProjectsKeysResponse_descriptor;
    static final GeneratedMessageV3.FieldAccessorTable internal_static_com_jalrenor_access_v2_project_GetProjectsKeysResponse_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_com_jalrenor_access_v2_project_GetProjectsKeysRequest_descriptor;
    static final GeneratedMessageV3.FieldAccessorTable internal_static_com_jalrenor_access_v2_project_GetProjectsKeysRequest_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_com_jalrenor_access_v2_project_GetProjectRequest_descriptor;
    static final GeneratedMessageV3.FieldAccessorTable internal_static_com_jalrenor_access_v2_project_GetProjectRequest_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_com_jalrenor_access_v2_project_GetProjectEnvironmentsRequest_descriptor;
    static final GeneratedMessageV3.FieldAccessorTable internal_static_com_jalrenor_access_v2_project_GetProjectEnvironmentsRequest_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_com_jalrenor_access_v2_project_GetProjectEnvironmentsResponse_descriptor;
    static final GeneratedMessageV3.FieldAccessorTable internal_static_com_jalrenor_access_v2_project_GetProjectEnvironmentsResponse_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_com_jalrenor_access_v2_project_GetProjectResourcesRequest_descriptor;
    static final GeneratedMessageV3.FieldAccessorTable internal_static_com_jalrenor_access_v2_project_GetProjectResourcesRequest_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_com_jalrenor_access_v2_project_GetProjectResourcesResponse_descriptor;
    static final GeneratedMessageV3.FieldAccessorTable internal_static_com_jalrenor_access_v2_project_GetProjectResourcesResponse_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_com_jalrenor_access_v2_project_GetProjectForResourceRequest_descriptor;
    static final GeneratedMessageV3.FieldAccessorTable internal_static_com_jalrenor_access_v2_project_GetProjectForResourceRequest_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_com_jalrenor_access_v2_project_GetProjectForResourceResponse_descriptor;
    static final GeneratedMessageV3.FieldAccessorTable internal_static_com_jalrenor_access_v2_project_GetProjectForResourceResponse_fieldAccessorTable;
    private static Descriptors.FileDescriptor descriptor;

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }
    static {
        String[] descriptorData = {
                "\n\u000fprojectv2.proto\u0012\u001bcom.jfrog.acce" +
                        "ss.v2.project\u001a\rproject.proto\u001a\nrole.proto\"C\n\u001e" +
                        "GetProjectKeysByMembersRequest\u0012\u0011\n\tuser" +
                        "_name\u0018\u0001 \u0001(\t\u0012\u000e\n\u0006groups\u0018\u0002 \u0003(" +
                        "\t\"\u001e\n\u001cGetProjectKeysToNamesRequest\"\u00ac" +
                        "\u0001\n\u001dGetProjectKeysToNamesResponse\u0012Z\n\bpr" +
                        "ojects\u0018\u0001 \u0003(\u000b2H.com.jfrog.access" +
                        ".v2.project.GetProjectKeysToNamesResponse" +
                        ".ProjectsEntry\u001a/\n\rProjectsEntry\u0012\u000b\n" +
                        "\u0003key\u0018\u0001 \u0001(\t\u0012\r\n\u0005value\u0018\u0002 \u0001(\t:\u00028\u0001\"" +
                        "L\n\'GetProjectsByGlobalRoleAndGroupsReques" +
                        "t\u0012\u0011\n\trole_name\u0018\u0001 \u0001(\t\u0012\u000e\n\u0006gro" +
                        "ups\u0018\u0002 \u0003(\t\"T\n(GetProjectsByGlobalRole" +
                        "AndGroupsResponse\u0012\u0012\n\ngroup_name\u0018" +
                        "\u0001 \u0001(\t\u0012\u0014\n\fproject_keys\u0018\u0002 \u0003(\t\"#\n" +
                        "\u000bProjectKeys\u0012\u0014\n\fproject_keys\u0018\u0001 \u0003(" +
                        "\t\"L\n%GetProjectsByGlobalRoleAndUserReques" +
                        "t\u0012\u0011\n\trole_name\u0018\u0001 \u0001(\t\u0012\u0010\n\buser" +
                        "name\u0018\u0002 \u0001(\t\"=\n&GetProjectsByGlobal" +
                        "RoleAndUserResponse\u0012\u0013\n\u000bproject_k" +
                        "ey\u0018\u0001 \u0001(\t\"*\n\u0013ProjectRolesRequest\u0012" +
                        "\u0013\n\u000bproject_key\u0018\u0001 \u0001(\t\".\n\u0017Ge" +
                        "tProjectsKeysResponse\u0012\u0013\n\u000bproject" +
                        "_key\u0018\u0001 \u0001(\t\"\u0018\n\u0016GetProjectsKeysR" +
                        "equest\"(\n\u0011GetProjectRequest\u0012\u0013\n\u000bp" +
                        "roject_key\u0018\u0001 \u0001(\t\"\u0084\u0001\n\u001dGetProj" +
                        "ectEnvironmentsRequest\u0012\u0013\n\u000bproject" +
                        "_key\u0018\u0001 \u0001(\t\u0012\u0016\n\u000einclude_glob" +
                        "al\u0018\u0002 \u0001(\b\u0012\u001b\n\u0013include_custom_" +
                        "data\u0018\u0003 \u0001(\b\u0012\u0019\n\u0011environment_n" +
                        "ames\u0018\u0004 \u0003(\t\"f\n\u001eGetProjectEnvir" +
                        "onmentsResponse\u0012D\n\fenvironments\u0018\u0001" +
                        " \u0003(\u000b2..com.jfrog.access.v1.projec" +
                        "t.EnvironmentEntity\"H\n\u001aGetProjectReso" +
                        "urcesRequest\u0012\u0013\n\u000bproject_key\u0018\u0001" +
                        " \u0001(\t\u0012\u0015\n\rresource_type\u0018\u0002 \u0001(\t" +
                        "\"d\n\u001bGetProjectResourcesResponse\u0012E\n\t" +
                        "resources\u0018\u0001 \u0003(\u000b22.com.jfrog." +
                        "access.v1.project.ProjectResourceEntity\"" +
                        "L\n\u001cGetProjectForResourceRequest\u0012\u0015\n\r" +
                        "resource_name\u0018\u0001 \u0003(\t\u0012\u0015\n\rreso" +
                        "urce_type\u0018\u0002 \u0001(\t\"K\n\u001dGetProjectF" +
                        "orResourceResponse\u0012\u0015\n\rresource_name" +
                        "\u0018\u0001 \u0001(\t\u0012\u0013\n\u000bproject_key\u0018\u0002 \u0001(" +
                        "\t2\u00aa\f\n\u0011ProjectResourceV2\u0012l\n\u000bGetPr" +
                        "ojects\u0012..com.jalrenor.access.v2.project." +
                        "GetProjectRequest\u001a).com.jfrog.access." +
                        "v1.project.ProjectModel\"\u00000\u0001\u0012\u0083\u0001" +
                        "\n\u0012GetAllProjectsKeys\u00123.com.jfrog.ac" +
                        "cess.v2.project.GetProjectsKeysRequest\u001a" +
                        "4.com.jfrog.access.v2.project.GetProjectsK" +
                        "eysResponse\"\u00000\u0001\u0012s\n\u000eGetSlimProje" +
                        "ct\u0012..com.jalrenor.access.v2.project.GetPr" +
                        "ojectRequest\u001a/.com.jalrenor.access.v1.pro" +
                        "ject.ProjectUserContext\"\u0000\u0012\u008c\u0001\n\u0013Ge" +
                        "tProjectResources\u00127.com.jfrog.access.v" +
                        "2.project.GetProjectResourcesRequest\u001a8" +
                        ".com.jalrenor.access.v2.project.GetProjectRe" +
                        "sourcesResponse\"\u00000\u0001\u0012\u0092\u0001\n\u0015GetPr" +
                        "ojectForResource\u00129.com.jfrog.access.v2" +
                        ".project.GetProjectForResourceRequest\u001a" +
                        ":.com.jalrenor.access.v2.project.GetProjectF" +
                        "orResourceResponse\"\u00000\u0001\u0012\u0095\u0001\n\u0016Get" +
                        "ProjectEnvironments\u0012:.com.jalrenor.access" +
                        ".v2.project.GetProjectEnvironmentsRequest" +
                        "\u001a;.com.jalrenor.access.v2.project.GetProj" +
                        "ectEnvironmentsResponse\"\u00000\u0001\u0012l\n\017GetPr" +
                        "ojectRoles\u00120.com.jfrog.access.v2.proje" +
                        "ct.ProjectRolesRequest\u001a#.com.jalrenor.acc" +
                        "ess.v1.role.RoleModel\"\u00000\u0001\u0012\u00b0\u0001\n!Get" +
                        "AllProjectsByGlobalRoleAndUser\u0012B.com.j" +
                        "frog.access.v2.project.GetProjectsByGloba" +
                        "lRoleAndUserRequest\u001aC.com.jfrog.access" +
                        ".v2.project.GetProjectsByGlobalRoleAndUse" +
                        "rResponse\"\u00000\u0001\u0012\u00b6\u0001\n#GetAllProjectsByG" +
                        "lobalRoleAndGroups\u0012D.com.jfrog.access." +
                        "v2.project.GetProjectsByGlobalRoleAndGrou" +
                        "psRequest\u001aE.com.jfrog.access.v2.proje" +
                        "ct.GetProjectsByGlobalRoleAndGroupsRespon" +
                        "se\"\u00000\u0001\u0012\u0090\u0001\n\025GetProjectKeysToNames\u0012" +
                        "9.com.jfrog.access.v2.project.GetProjectK" +
                        "eysToNamesRequest\u001a:.com.jalrenor.access.v" +
                        "2.project.GetProjectKeysToNamesResponse\"\u0000" +
                        "\u0012\u0082\u0001\n\027GetProjectKeysByMembers\u0012;.com.jfrog" +
                        ".access.v2.project.GetProjectKeysByMember" +
                        "sRequest\u001a(.com.jalrenor.access.v2.project" +
                        ".ProjectKeys\"\u0000BL\n org.jalrenor.access.proto." +
                        "generatedP\u0001Z&jfrog.com/jfrog-access-grpc" +
                        "/v7/projectb\u0006proto3"
        };
        descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData,
                new Descriptors.FileDescriptor[] { Project.getDescriptor(), Role.getDescriptor() });
        internal_static_com_jalrenor_access_v2_project_GetProjectKeysByMembersRequest_descriptor =
                getDescriptor().getMessageTypes().get(0);
        internal_static_com_jalrenor_access_v2_project_GetProjectKeysByMembersRequest_fieldAccessorTable = new
                GeneratedMessageV3.FieldAccessorTable(
                internal_static_com_jalrenor_access_v2_project_GetProjectKeysByMembersRequest_descriptor,
                new String[] { "UserName", "Groups", });
        internal_static_com_jalrenor_access_v2_project_GetProjectKeysToNamesRequest_descriptor =
                getDescriptor().getMessageTypes().get(1);
        internal_static_com_jalrenor_access_v2_project_GetProjectKeysToNamesRequest_fieldAccessorTable = new
                GeneratedMessageV3.FieldAccessorTable(
                internal_static_com_jalrenor_access_v2_project_GetProjectKeysToNamesRequest_descriptor,
                new String[] { });
        internal_static_com_jalrenor_access_v2_project_GetProjectKeysToNamesResponse_descriptor =
                getDescriptor().getMessageTypes().get(2);
        internal_static_com_jalrenor_access_v2_project_GetProjectKeysToNamesResponse_fieldAccessorTable = new
                GeneratedMessageV3.FieldAccessorTable(
                internal_static_com_jalrenor_access_v2_project_GetProjectKeysToNamesResponse_descriptor,
                new String[] { "Projects", });
        internal_static_com_jalrenor_access_v2_project_GetProjectKeysToNamesResponse_ProjectsEntry_descriptor =
                internal_static_com_jalrenor_access_v2_project_GetProjectKeysToNamesResponse_descriptor
                        .getNestedTypes().get(0);
        internal_static_com_jalrenor_access_v2_project_GetProjectKeysToNamesResponse_ProjectsEntry_fieldAccessorTable
                = new GeneratedMessageV3.FieldAccessorTable(
                internal_static_com_jalrenor_access_v2_project_GetProjectKeysToNamesResponse_ProjectsEntry_descriptor,
                new String[] { "Key", "Value", });
        internal_static_com_jalrenor_access_v2_project_GetProjectsByGlobalRoleAndGroupsRequest_descriptor =
                getDescriptor().getMessageTypes().get(3);
        internal_static_com_jalrenor_access_v2_project_GetProjectsByGlobalRoleAndGroupsRequest_fieldAccessorTable
                = new GeneratedMessageV3.FieldAccessorTable(
                internal_static_com_jalrenor_access_v2_project_GetProjectsByGlobalRoleAndGroupsRequest_descriptor,
                new String[] { "RoleName", "Groups", });
        internal_static_com_jalrenor_access_v2_project_GetProjectsByGlobalRoleAndGroupsResponse_descriptor =
                getDescriptor().getMessageTypes().get(4);
        internal_static_com_jalrenor_access_v2_project_GetProjectsByGlobalRoleAndGroupsResponse_fieldAccessorTable
                = new GeneratedMessageV3.FieldAccessorTable(
                internal_static_com_jalrenor_access_v2_project_GetProjectsByGlobalRoleAndGroupsResponse_descriptor,
                new String[] { "GroupName", "ProjectKeys", });
        internal_static_com_jalrenor_access_v2_project_ProjectKeys_descriptor =
                getDescriptor().getMessageTypes().get(5);
        internal_static_com_jalrenor_access_v2_project_ProjectKeys_fieldAccessorTable = new
                GeneratedMessageV3.FieldAccessorTable(
                internal_static_com_jalrenor_access_v2_project_ProjectKeys_descriptor,
                new String[] { "ProjectKeys", });
        internal_static_com_jalrenor_access_v2_project_GetProjectsByGlobalRoleAndUserRequest_descriptor =
                getDescriptor().getMessageTypes().get(6);
        internal_static_com_jalrenor_access_v2_project_GetProjectsByGlobalRoleAndUserRequest_fieldAccessorTable
                = new GeneratedMessageV3.FieldAccessorTable(
                internal_static_com_jalrenor_access_v2_project_GetProjectsByGlobalRoleAndUserRequest_descriptor,
                new String[] { "RoleName", "Username", });
        internal_static_com_jalrenor_access_v2_project_GetProjectsByGlobalRoleAndUserResponse_descriptor =
                getDescriptor().getMessageTypes().get(7);
        internal_static_com_jalrenor_access_v2_project_GetProjectsByGlobalRoleAndUserResponse_fieldAccessorTable
                = new GeneratedMessageV3.FieldAccessorTable(
                internal_static_com_jalrenor_access_v2_project_GetProjectsByGlobalRoleAndUserResponse_descriptor,
                new String[] { "ProjectKey", });
        internal_static_com_jalrenor_access_v2_project_ProjectRolesRequest_descriptor =
                getDescriptor().getMessageTypes().get(8);
        internal_static_com_jalrenor_access_v2_project_ProjectRolesRequest_fieldAccessorTable = new
                GeneratedMessageV3.FieldAccessorTable(
                internal_static_com_jalrenor_access_v2_project_ProjectRolesRequest_descriptor,
                new String[] { "ProjectKey", });
        internal_static_com_jalrenor_access_v2_project_GetProjectsKeysResponse_descriptor =
                getDescriptor().getMessageTypes().get(9);
        internal_static_com_jalrenor_access_v2_project_GetProjectsKeysResponse_fieldAccessorTable = new
                GeneratedMessageV3.FieldAccessorTable(
                internal_static_com_jalrenor_access_v2_project_GetProjectsKeysResponse_descriptor,
                new String[] { "ProjectKey", });
        internal_static_com_jalrenor_access_v2_project_GetProjectsKeysRequest_descriptor =
                getDescriptor().getMessageTypes().get(10);
        internal_static_com_jalrenor_access_v2_project_GetProjectsKeysRequest_fieldAccessorTable = new
                GeneratedMessageV3.FieldAccessorTable(
                internal_static_com_jalrenor_access_v2_project_GetProjectsKeysRequest_descriptor,
                new String[] { });
        internal_static_com_jalrenor_access_v2_project_GetProjectRequest_descriptor =
                getDescriptor().getMessageTypes().get(11);
        internal_static_com_jalrenor_access_v2_project_GetProjectRequest_fieldAccessorTable = new
                GeneratedMessageV3.FieldAccessorTable(
                internal_static_com_jalrenor_access_v2_project_GetProjectRequest_descriptor,
                new String[] { "ProjectKey", });
        internal_static_com_jalrenor_access_v2_project_GetProjectEnvironmentsRequest_descriptor =
                getDescriptor().getMessageTypes().get(12);
        internal_static_com_jalrenor_access_v2_project_GetProjectEnvironmentsRequest_fieldAccessorTable = new
                GeneratedMessageV3.FieldAccessorTable(
                internal_static_com_jalrenor_access_v2_project_GetProjectEnvironmentsRequest_descriptor,
                new String[] { "ProjectKey", "IncludeGlobal", "IncludeCustomData", "EnvironmentNames", });
        internal_static_com_jalrenor_access_v2_project_GetProjectEnvironmentsResponse_descriptor =
                getDescriptor().getMessageTypes().get(13);
        internal_static_com_jalrenor_access_v2_project_GetProjectEnvironmentsResponse_fieldAccessorTable = new
                GeneratedMessageV3.FieldAccessorTable(
                internal_static_com_jalrenor_access_v2_project_GetProjectEnvironmentsResponse_descriptor,
                new String[] { "Environments", });
        internal_static_com_jalrenor_access_v2_project_GetProjectResourcesRequest_descriptor =
                getDescriptor().getMessageTypes().get(14);
        internal_static_com_jalrenor_access_v2_project_GetProjectResourcesRequest_fieldAccessorTable = new
                GeneratedMessageV3.FieldAccessorTable(
                internal_static_com_jalrenor_access_v2_project_GetProjectResourcesRequest_descriptor,
                new String[] { "ProjectKey", "ResourceType", });
        internal_static_com_jalrenor_access_v2_project_GetProjectResourcesResponse_descriptor =
                getDescriptor().getMessageTypes().get(15);
        internal_static_com_jalrenor_access_v2_project_GetProjectResourcesResponse_fieldAccessorTable = new
                GeneratedMessageV3.FieldAccessorTable(
                internal_static_com_jalrenor_access_v2_project_GetProjectResourcesResponse_descriptor,
                new String[] { "Resources", });
        internal_static_com_jalrenor_access_v2_project_GetProjectForResourceRequest_descriptor =
                getDescriptor().getMessageTypes().get(16);
        internal_static_com_jalrenor_access_v2_project_GetProjectForResourceRequest_fieldAccessorTable = new
                GeneratedMessageV3.FieldAccessorTable(
                internal_static_com_jalrenor_access_v2_project_GetProjectForResourceRequest_descriptor,
                new String[] { "ResourceName", "ResourceType", });
        internal_static_com_jalrenor_access_v2_project_GetProjectForResourceResponse_descriptor =
                getDescriptor().getMessageTypes().get(17);
        internal_static_com_jalrenor_access_v2_project_GetProjectForResourceResponse_fieldAccessorTable = new
                GeneratedMessageV3.FieldAccessorTable(
                internal_static_com_jalrenor_access_v2_project_GetProjectForResourceResponse_descriptor,
                new String[] { "ResourceName", "ProjectKey", });
        Project.getDescriptor();
        Role.getDescriptor();
    }
}
