package org.jalrenor.access.proto.generated;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.WrappersProto;

public final class Token {
    private Token() {
    }

    static final Descriptors.Descriptor internal_static_com_jalrenor_access_v1_token_OrderBy_descriptor;
    static final GeneratedMessageV3.FieldAccessorTable internal_static_com_jalrenor_access_v1_token_OrderBy_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_com_jalrenor_access_v1_token_SearchTokenRequest_descriptor;
    static final GeneratedMessageV3.FieldAccessorTable internal_static_com_jalrenor_access_v1_token_SearchTokenRequest_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_com_jalrenor_access_v1_token_SearchTokenResponse_descriptor;
    static final GeneratedMessageV3.FieldAccessorTable internal_static_com_jalrenor_access_v1_token_SearchTokenResponse_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_com_jalrenor_access_v1_token_GetTokenByReferenceRequest_descriptor;
    static final GeneratedMessageV3.FieldAccessorTable internal_static_com_jalrenor_access_v1_token_GetTokenByReferenceRequest_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_com_jalrenor_access_v1_token_GetTokenByReferenceResponse_descriptor;
    static final GeneratedMessageV3.FieldAccessorTable internal_static_com_jalrenor_access_v1_token_GetTokenByReferenceResponse_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_com_jalrenor_access_v1_token_TokenDetails_descriptor;
    static final GeneratedMessageV3.FieldAccessorTable internal_static_com_jalrenor_access_v1_token_TokenDetails_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_com_jalrenor_access_v1_token_TokenPayload_descriptor;
    static final GeneratedMessageV3.FieldAccessorTable internal_static_com_jalrenor_access_v1_token_TokenPayload_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_com_jalrenor_access_v1_token_TokenCreateRefreshRequest_descriptor;
    static final GeneratedMessageV3.FieldAccessorTable internal_static_com_jalrenor_access_v1_token_TokenCreateRefreshRequest_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_com_jalrenor_access_v1_token_CreatedTokenResponse_descriptor;
    static final GeneratedMessageV3.FieldAccessorTable internal_static_com_jalrenor_access_v1_token_CreatedTokenResponse_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_com_jalrenor_access_v1_token_RevokeTokenRequest_descriptor;
    static final GeneratedMessageV3.FieldAccessorTable internal_static_com_jalrenor_access_v1_token_RevokeTokenRequest_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_com_jalrenor_access_v1_token_RevokeTokenResponse_descriptor;
    static final GeneratedMessageV3.FieldAccessorTable internal_static_com_jalrenor_access_v1_token_RevokeTokenResponse_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_com_jalrenor_access_v1_token_TokenExistsRequest_descriptor;
    static final GeneratedMessageV3.FieldAccessorTable internal_static_com_jalrenor_access_v1_token_TokenExistsRequest_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_com_jalrenor_access_v1_token_TokenExistsResponse_descriptor;
    static final GeneratedMessageV3.FieldAccessorTable internal_static_com_jalrenor_access_v1_token_TokenExistsResponse_fieldAccessorTable;
    private static Descriptors.FileDescriptor descriptor;

    public static void registerAllExtensions(ExtensionRegistryLite extensionRegistry) {
    }

    public static void registerAllExtensions(ExtensionRegistry extensionRegistry) {
        registerAllExtensions((ExtensionRegistryLite) extensionRegistry);
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    static {
        String[] descriptorData = {"\n\u000btoken.proto\u0012\u0019com.jfrog.access.v1.token\u001a\u001egoogle/protobuf/wrappers.proto\"\u0092\u0002\n\u0007OrderBy\u0012D\n\forder_by_col\u0018\u0001 \u0001(\u000e2..com.jalrenor.access.v1.token.OrderBy.ColumnOrder\u0012?\n\tdirection\u0018\u0002 \u0001(\u000e2,.com.jalrenor.access.v1.token.OrderBy.Direction\"\u001e\n\tDirection\u0012\b\n\u0004DESC\u0010\u0000\u0012\u0007\n\u0003ASC\u0010\u0001\"`\n\u000bColumnOrder\u0012\r\n\tISSUED_AT\u0010\u0000\u0012\f\n\bTOKEN_ID\u0010\u0001\u0012\n\n\u0006ISSUER\u0010\u0002\u0012\u000b\n\u0007SUBJECT\u0010\u0003\u0012\n\n\u0006EXPIRY\u0010\u0004\u0012\u000f\n\u000bREFRESHABLE\u0010\u0005\"º\u0001\n\u0012SearchTokenRequest\u0012\u000e\n\u0006filter\u0018\u0001 \u0001(\t\u00124\n\border_by\u0018\u0002 \u0001(\u000b2\".com.jalrenor.access.v1.token.OrderBy\u0012\u0018\n\u000econtinue_state\u0018\u0003 \u0001(\tH\u0000\u0012\u0010\n\u0006cursor\u0018\u0004 \u0001(\u0003H\u0000\u0012\r\n\u0005limit\u0018\u0005 \u0001(\u0003\u0012\u0016\n\u000eonly_revocable\u0018\u0006 \u0001(\bB\u000b\n\tGetCursor\"v\n\u0013SearchTokenResponse\u00127\n\u0006tokens\u0018\u0001 \u0003(\u000b2'.com.jalrenor.access.v1.token.TokenDetails\u0012\u000e\n\u0006cursor\u0018\u0002 \u0001(\u0003\u0012\u0016\n\u000econtinue_state\u0018\u0003 \u0001(\t\"5\n\u001aGetTokenByReferenceRequest\u0012\u0017\n\u000freference_token\u0018\u0001 \u0001(\t\"]\n\u001bGetTokenByReferenceResponse\u0012>\n\rtoken_payload\u0018\u0001 \u0001(\u000b2'.com.jalrenor.access.v1.token.TokenPayload\"¿\u0001\n\fTokenDetails\u0012\u0010\n\btoken_id\u0018\u0001 \u0001(\t\u0012\u000e\n\u0006issuer\u0018\u0002 \u0001(\t\u0012\u000f\n\u0007subject\u0018\u0003 \u0001(\t\u0012\u0011\n\tissued_at\u0018\u0004 \u0001(\u0003\u0012\u000e\n\u0006expiry\u0018\u0005 \u0001(\u0003\u0012\u0013\n\u000brefreshable\u0018\u0006 \u0001(\b\u0012\u0011\n\trevocable\u0018\u0007 \u0001(\b\u00121\n\u000bdescription\u0018\b \u0001(\u000b2\u001c.google.protobuf.StringValue\"Ô\u0001\n\fTokenPayload\u0012\u0010\n\btoken_id\u0018\u0001 \u0001(\t\u0012\u000b\n\u0003kid\u0018\u0002 \u0001(\t\u0012\u000e\n\u0006issuer\u0018\u0003 \u0001(\t\u0012\u000f\n\u0007subject\u0018\u0004 \u0001(\t\u0012\u0010\n\baudience\u0018\u0005 \u0001(\t\u0012\r\n\u0005scope\u0018\u0006 \u0001(\t\u0012\u0011\n\tissued_at\u0018\u0007 \u0001(\u0003\u0012\u000e\n\u0006expiry\u0018\b \u0001(\u0003\u0012/\n\textension\u0018\t \u0001(\u000b2\u001c.google.protobuf.StringValue\u0012\u000f\n\u0007version\u0018\n \u0001(\t\"Ò\u0003\n\u0019TokenCreateRefreshRequest\u0012\u0012\n\ngrant_type\u0018\u0001 \u0001(\t\u00123\n\rrefresh_token\u0018\u0002 \u0001(\u000b2\u001c.google.protobuf.StringValue\u0012\r\n\u0005scope\u0018\u0003 \u0001(\t\u0012.\n\busername\u0018\u0004 \u0001(\u000b2\u001c.google.protobuf.StringValue\u0012.\n\baudience\u0018\u0005 \u0001(\u000b2\u001c.google.protobuf.StringValue\u0012/\n\nexpires_in\u0018\u0006 \u0001(\u000b2\u001b.google.protobuf.Int64Value\u0012\u0013\n\u000brefreshable\u0018\u0007 \u0001(\b\u00125\n\u000ftoken_extension\u0018\b \u0001(\u000b2\u001c.google.protobuf.StringValue\u0012,\n\u0006issuer\u0018\t \u0001(\u000b2\u001c.google.protobuf.StringValue\u00121\n\u000bdescription\u0018\n \u0001(\u000b2\u001c.google.protobuf.StringValue\u0012\u001f\n\u0017include_reference_token\u0018\u000b \u0001(\b\"Ï\u0001\n\u0014CreatedTokenResponse\u0012\u0014\n\faccess_token\u0018\u0001 \u0001(\t\u00123\n\rrefresh_token\u0018\u0002 \u0001(\u000b2\u001c.google.protobuf.StringValue\u0012\u0012\n\nexpires_in\u0018\u0003 \u0001(\u0003\u0012\r\n\u0005scope\u0018\u0004 \u0001(\t\u0012\u0012\n\ntoken_type\u0018\u0005 \u0001(\t\u00125\n\u000freference_token\u0018\u0006 \u0001(\u000b2\u001c.google.protobuf.StringValue\"#\n\u0012RevokeTokenRequest\u0012\r\n\u0005token\u0018\u0001 \u0001(\t\"\u0015\n\u0013RevokeTokenResponse\"&\n\u0012TokenExistsRequest\u0012\u0010\n\btoken_id\u0018\u0001 \u0001(\t\"%\n\u0013TokenExistsResponse\u0012\u000e\n\u0006exists\u0018\u0001 \u0001(\b2é\u0004\n\rTokenResource\u0012\u007f\n\u0014CreateOrRefreshToken\u00124.com.jfrog.access.v1.token.TokenCreateRefreshRequest\u001a/.com.jalrenor.access.v1.token.CreatedTokenResponse\"\u0000\u0012n\n\u000bRevokeToken\u0012-.com.jalrenor.access.v1.token.RevokeTokenRequest\u001a..com.jalrenor.access.v1.token.RevokeTokenResponse\"\u0000\u0012s\n\u0010SearchUserTokens\u0012-.com.jalrenor.access.v1.token.SearchTokenRequest\u001a..com.jalrenor.access.v1.token.SearchTokenResponse\"\u0000\u0012i\n\u0006Exists\u0012-.com.jalrenor.access.v1.token.TokenExistsRequest\u001a..com.jalrenor.access.v1.token.TokenExistsResponse\"\u0000\u0012\u0086\u0001\n\u0013GetTokenByReference\u00125.com.jfrog.access.v1.token.GetTokenByReferenceRequest\u001a6.com.jfrog.access.v1.token.GetTokenByReferenceResponse\"\u0000BJ\n org.jalrenor.access.proto.generatedP\u0001Z$jfrog.com/jfrog-access-grpc/v7/tokenb\u0006proto3"};
        descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new Descriptors.FileDescriptor[]{WrappersProto.getDescriptor()});
        internal_static_com_jalrenor_access_v1_token_OrderBy_descriptor = (Descriptors.Descriptor) getDescriptor().getMessageTypes().get(0);
        internal_static_com_jalrenor_access_v1_token_OrderBy_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_com_jalrenor_access_v1_token_OrderBy_descriptor, new String[]{"OrderByCol", "Direction"});
        internal_static_com_jalrenor_access_v1_token_SearchTokenRequest_descriptor = (Descriptors.Descriptor) getDescriptor().getMessageTypes().get(1);
        internal_static_com_jalrenor_access_v1_token_SearchTokenRequest_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_com_jalrenor_access_v1_token_SearchTokenRequest_descriptor, new String[]{"Filter", "OrderBy", "ContinueState", "Cursor", "Limit", "OnlyRevocable", "GetCursor"});
        internal_static_com_jalrenor_access_v1_token_SearchTokenResponse_descriptor = (Descriptors.Descriptor) getDescriptor().getMessageTypes().get(2);
        internal_static_com_jalrenor_access_v1_token_SearchTokenResponse_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_com_jalrenor_access_v1_token_SearchTokenResponse_descriptor, new String[]{"Tokens", "Cursor", "ContinueState"});
        internal_static_com_jalrenor_access_v1_token_GetTokenByReferenceRequest_descriptor = (Descriptors.Descriptor) getDescriptor().getMessageTypes().get(3);
        internal_static_com_jalrenor_access_v1_token_GetTokenByReferenceRequest_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_com_jalrenor_access_v1_token_GetTokenByReferenceRequest_descriptor, new String[]{"ReferenceToken"});
        internal_static_com_jalrenor_access_v1_token_GetTokenByReferenceResponse_descriptor = (Descriptors.Descriptor) getDescriptor().getMessageTypes().get(4);
        internal_static_com_jalrenor_access_v1_token_GetTokenByReferenceResponse_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_com_jalrenor_access_v1_token_GetTokenByReferenceResponse_descriptor, new String[]{"TokenPayload"});
        internal_static_com_jalrenor_access_v1_token_TokenDetails_descriptor = (Descriptors.Descriptor) getDescriptor().getMessageTypes().get(5);
        internal_static_com_jalrenor_access_v1_token_TokenDetails_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_com_jalrenor_access_v1_token_TokenDetails_descriptor, new String[]{"TokenId", "Issuer", "Subject", "IssuedAt", "Expiry", "Refreshable", "Revocable", "Description"});
        internal_static_com_jalrenor_access_v1_token_TokenPayload_descriptor = (Descriptors.Descriptor) getDescriptor().getMessageTypes().get(6);
        internal_static_com_jalrenor_access_v1_token_TokenPayload_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_com_jalrenor_access_v1_token_TokenPayload_descriptor, new String[]{"TokenId", "Kid", "Issuer", "Subject", "Audience", "Scope", "IssuedAt", "Expiry", "Extension", "Version"});
        internal_static_com_jalrenor_access_v1_token_TokenCreateRefreshRequest_descriptor = (Descriptors.Descriptor) getDescriptor().getMessageTypes().get(7);
        internal_static_com_jalrenor_access_v1_token_TokenCreateRefreshRequest_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_com_jalrenor_access_v1_token_TokenCreateRefreshRequest_descriptor, new String[]{"GrantType", "RefreshToken", "Scope", "Username", "Audience", "ExpiresIn", "Refreshable", "TokenExtension", "Issuer", "Description", "IncludeReferenceToken"});
        internal_static_com_jalrenor_access_v1_token_CreatedTokenResponse_descriptor = (Descriptors.Descriptor) getDescriptor().getMessageTypes().get(8);
        internal_static_com_jalrenor_access_v1_token_CreatedTokenResponse_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_com_jalrenor_access_v1_token_CreatedTokenResponse_descriptor, new String[]{"AccessToken", "RefreshToken", "ExpiresIn", "Scope", "TokenType", "ReferenceToken"});
        internal_static_com_jalrenor_access_v1_token_RevokeTokenRequest_descriptor = (Descriptors.Descriptor) getDescriptor().getMessageTypes().get(9);
        internal_static_com_jalrenor_access_v1_token_RevokeTokenRequest_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_com_jalrenor_access_v1_token_RevokeTokenRequest_descriptor, new String[]{"Token"});
        internal_static_com_jalrenor_access_v1_token_RevokeTokenResponse_descriptor = (Descriptors.Descriptor) getDescriptor().getMessageTypes().get(10);
        internal_static_com_jalrenor_access_v1_token_RevokeTokenResponse_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_com_jalrenor_access_v1_token_RevokeTokenResponse_descriptor, new String[0]);
        internal_static_com_jalrenor_access_v1_token_TokenExistsRequest_descriptor = (Descriptors.Descriptor) getDescriptor().getMessageTypes().get(11);
        internal_static_com_jalrenor_access_v1_token_TokenExistsRequest_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_com_jalrenor_access_v1_token_TokenExistsRequest_descriptor, new String[]{"TokenId"});
        internal_static_com_jalrenor_access_v1_token_TokenExistsResponse_descriptor = (Descriptors.Descriptor) getDescriptor().getMessageTypes().get(12);
        internal_static_com_jalrenor_access_v1_token_TokenExistsResponse_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_com_jalrenor_access_v1_token_TokenExistsResponse_descriptor, new String[]{"Exists"});
        WrappersProto.getDescriptor();
    }
}
