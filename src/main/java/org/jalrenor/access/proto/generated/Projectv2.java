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
      "\n\017projectv2.proto\022\036com.jalrenor.access.v" +
      "2.project\032\rproject.proto\032\nrole.proto\"C\n\036" +
      "GetProjectKeysByMembersRequest\022\021\n\tuser_n" +
      "ame\030\001 \001(\t\022\016\n\006groups\030\002 \003(\t\"\036\n\034GetProjectK" +
      "eysToNamesRequest\"\257\001\n\035GetProjectKeysToNa" +
      "mesResponse\022]\n\010projects\030\001 \003(\0132K.com.jalr" +
      "enor.access.v2.project.GetProjectKeysToN" +
      "amesResponse.ProjectsEntry\032/\n\rProjectsEn" +
      "try\022\013\n\003key\030\001 \001(\t\022\r\n\005value\030\002 \001(\t:\0028\001\"L\n\'G" +
      "etProjectsByGlobalRoleAndGroupsRequest\022\021" +
      "\n\trole_name\030\001 \001(\t\022\016\n\006groups\030\002 \003(\t\"T\n(Get" +
      "ProjectsByGlobalRoleAndGroupsResponse\022\022\n" +
      "\ngroup_name\030\001 \001(\t\022\024\n\014project_keys\030\002 \003(\t\"" +
      "#\n\013ProjectKeys\022\024\n\014project_keys\030\001 \003(\t\"L\n%" +
      "GetProjectsByGlobalRoleAndUserRequest\022\021\n" +
      "\trole_name\030\001 \001(\t\022\020\n\010username\030\002 \001(\t\"=\n&Ge" +
      "tProjectsByGlobalRoleAndUserResponse\022\023\n\013" +
      "project_key\030\001 \001(\t\"*\n\023ProjectRolesRequest" +
      "\022\023\n\013project_key\030\001 \001(\t\".\n\027GetProjectsKeys" +
      "Response\022\023\n\013project_key\030\001 \001(\t\"\030\n\026GetProj" +
      "ectsKeysRequest\"(\n\021GetProjectRequest\022\023\n\013" +
      "project_key\030\001 \001(\t\"\204\001\n\035GetProjectEnvironm" +
      "entsRequest\022\023\n\013project_key\030\001 \001(\t\022\026\n\016incl" +
      "ude_global\030\002 \001(\010\022\033\n\023include_custom_data\030" +
      "\003 \001(\010\022\031\n\021environment_names\030\004 \003(\t\"i\n\036GetP" +
      "rojectEnvironmentsResponse\022G\n\014environmen" +
      "ts\030\001 \003(\01321.com.jalrenor.access.v1.projec" +
      "t.EnvironmentEntity\"H\n\032GetProjectResourc" +
      "esRequest\022\023\n\013project_key\030\001 \001(\t\022\025\n\rresour" +
      "ce_type\030\002 \001(\t\"g\n\033GetProjectResourcesResp" +
      "onse\022H\n\tresources\030\001 \003(\01325.com.jalrenor.a" +
      "ccess.v1.project.ProjectResourceEntity\"L" +
      "\n\034GetProjectForResourceRequest\022\025\n\rresour" +
      "ce_name\030\001 \003(\t\022\025\n\rresource_type\030\002 \001(\t\"K\n\035" +
      "GetProjectForResourceResponse\022\025\n\rresourc" +
      "e_name\030\001 \001(\t\022\023\n\013project_key\030\002 \001(\t2\354\014\n\021Pr" +
      "ojectResourceV2\022r\n\013GetProjects\0221.com.jal" +
      "renor.access.v2.project.GetProjectReques" +
      "t\032,.com.jalrenor.access.v1.project.Proje" +
      "ctModel\"\0000\001\022\211\001\n\022GetAllProjectsKeys\0226.com" +
      ".jalrenor.access.v2.project.GetProjectsK" +
      "eysRequest\0327.com.jalrenor.access.v2.proj" +
      "ect.GetProjectsKeysResponse\"\0000\001\022y\n\016GetSl" +
      "imProject\0221.com.jalrenor.access.v2.proje" +
      "ct.GetProjectRequest\0322.com.jalrenor.acce" +
      "ss.v1.project.ProjectUserContext\"\000\022\222\001\n\023G" +
      "etProjectResources\022:.com.jalrenor.access" +
      ".v2.project.GetProjectResourcesRequest\032;" +
      ".com.jalrenor.access.v2.project.GetProje" +
      "ctResourcesResponse\"\0000\001\022\230\001\n\025GetProjectFo" +
      "rResource\022<.com.jalrenor.access.v2.proje" +
      "ct.GetProjectForResourceRequest\032=.com.ja" +
      "lrenor.access.v2.project.GetProjectForRe" +
      "sourceResponse\"\0000\001\022\233\001\n\026GetProjectEnviron" +
      "ments\022=.com.jalrenor.access.v2.project.G" +
      "etProjectEnvironmentsRequest\032>.com.jalre" +
      "nor.access.v2.project.GetProjectEnvironm" +
      "entsResponse\"\0000\001\022r\n\017GetProjectRoles\0223.co" +
      "m.jalrenor.access.v2.project.ProjectRole" +
      "sRequest\032&.com.jalrenor.access.v1.role.R" +
      "oleModel\"\0000\001\022\266\001\n!GetAllProjectsByGlobalR" +
      "oleAndUser\022E.com.jalrenor.access.v2.proj" +
      "ect.GetProjectsByGlobalRoleAndUserReques" +
      "t\032F.com.jalrenor.access.v2.project.GetPr" +
      "ojectsByGlobalRoleAndUserResponse\"\0000\001\022\274\001" +
      "\n#GetAllProjectsByGlobalRoleAndGroups\022G." +
      "com.jalrenor.access.v2.project.GetProjec" +
      "tsByGlobalRoleAndGroupsRequest\032H.com.jal" +
      "renor.access.v2.project.GetProjectsByGlo" +
      "balRoleAndGroupsResponse\"\0000\001\022\226\001\n\025GetProj" +
      "ectKeysToNames\022<.com.jalrenor.access.v2." +
      "project.GetProjectKeysToNamesRequest\032=.c" +
      "om.jalrenor.access.v2.project.GetProject" +
      "KeysToNamesResponse\"\000\022\210\001\n\027GetProjectKeys" +
      "ByMembers\022>.com.jalrenor.access.v2.proje" +
      "ct.GetProjectKeysByMembersRequest\032+.com." +
      "jalrenor.access.v2.project.ProjectKeys\"\000" +
      "B2\n#org.jalrenor.access.proto.generatedB" +
      "\tProjectv2P\001b\006proto3"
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
