/*
 * Builds the protobuf file descriptor for the token messages once, when the class is first
 * initialized. It then exposes each message's descriptor and reflective field accessor table as
 * package-level statics. The static block parses the serialized descriptor data together with the
 * wrappers dependency, looks up thirteen message types by position, and pairs each with a
 * FieldAccessorTable that names its fields in camel case. Order matters: the file descriptor must
 * be stored before getDescriptor is called, and each index and name list must match the message
 * order and field order inside the serialized data.
 */
package org.jalrenor.access.proto.generated;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.WrappersProto;

/**
 * Serves only as a namespace for descriptor state and holds no per-instance data.
 */
public final class Token {
    /**
     * The constructor is private and empty, so the class cannot be instantiated from outside, and
     * final already rules out subclassing.
     */
    private Token() {
    }

    /**
     * Descriptor and accessor-table fields come in pairs, one pair per message, and the static
     * block fills both halves of a pair from the same list index. They are package-private, so
     * other types in this package can reach them without going through getDescriptor.
     */
    static final Descriptors.Descriptor internal_static_com_jalrenor_access_v1_token_OrderBy_descriptor;
    /**
     * A FieldAccessorTable maps camel-case field names to reflective getters and setters. Protobuf
     * binds it to concrete message and builder classes later, through
     * ensureFieldAccessorsInitialized, so at construction it holds only the descriptor and the
     * names.
     */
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
    /**
     * Assigned exactly once, as the first step of the static block. Because it is private, code
     * outside reads it only through getDescriptor, and it is null until that block has run.
     */
    private static Descriptors.FileDescriptor descriptor;

    /**
     * The body is empty, so the given registry is left unchanged, and a null registry is never
     * dereferenced.
     */
    public static void registerAllExtensions(ExtensionRegistryLite extensionRegistry) {
    }

    /**
     * ExtensionRegistry extends ExtensionRegistryLite, so this overload forwards to the lite
     * version and shares its behaviour.
     */
    public static void registerAllExtensions(ExtensionRegistry extensionRegistry) {
        // The cast is needed for overload resolution: without it Java would pick this same, more
        // specific overload and recurse until the stack overflows.
        registerAllExtensions((ExtensionRegistryLite) extensionRegistry);
    }

    /**
     * Returns the shared file descriptor, which is non-null and the same instance on every call
     * once class initialization finishes. Every message descriptor in this class is taken from it.
     */
    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    static {
        // The serialized descriptor is held as one Java string whose octal escapes stand for raw
        // bytes. The + pieces join into a single constant, so the array has one element, and the
        // library turns each char into one byte using ISO-8859-1 before parsing. Editing a piece
        // by hand shifts the embedded length prefixes and makes parsing fail.
        String[] descriptorData = {
      "\n\013token.proto\022\034com.jalrenor.access.v1.to" +
      "ken\032\036google/protobuf/wrappers.proto\"\230\002\n\007" +
      "OrderBy\022G\n\014order_by_col\030\001 \001(\01621.com.jalr" +
      "enor.access.v1.token.OrderBy.ColumnOrder" +
      "\022B\n\tdirection\030\002 \001(\0162/.com.jalrenor.acces" +
      "s.v1.token.OrderBy.Direction\"\036\n\tDirectio" +
      "n\022\010\n\004DESC\020\000\022\007\n\003ASC\020\001\"`\n\013ColumnOrder\022\r\n\tI" +
      "SSUED_AT\020\000\022\014\n\010TOKEN_ID\020\001\022\n\n\006ISSUER\020\002\022\013\n\007" +
      "SUBJECT\020\003\022\n\n\006EXPIRY\020\004\022\017\n\013REFRESHABLE\020\005\"\275" +
      "\001\n\022SearchTokenRequest\022\016\n\006filter\030\001 \001(\t\0227\n" +
      "\010order_by\030\002 \001(\0132%.com.jalrenor.access.v1" +
      ".token.OrderBy\022\030\n\016continue_state\030\003 \001(\tH\000" +
      "\022\020\n\006cursor\030\004 \001(\003H\000\022\r\n\005limit\030\005 \001(\003\022\026\n\016onl" +
      "y_revocable\030\006 \001(\010B\013\n\tGetCursor\"y\n\023Search" +
      "TokenResponse\022:\n\006tokens\030\001 \003(\0132*.com.jalr" +
      "enor.access.v1.token.TokenDetails\022\016\n\006cur" +
      "sor\030\002 \001(\003\022\026\n\016continue_state\030\003 \001(\t\"5\n\032Get" +
      "TokenByReferenceRequest\022\027\n\017reference_tok" +
      "en\030\001 \001(\t\"`\n\033GetTokenByReferenceResponse\022" +
      "A\n\rtoken_payload\030\001 \001(\0132*.com.jalrenor.ac" +
      "cess.v1.token.TokenPayload\"\277\001\n\014TokenDeta" +
      "ils\022\020\n\010token_id\030\001 \001(\t\022\016\n\006issuer\030\002 \001(\t\022\017\n" +
      "\007subject\030\003 \001(\t\022\021\n\tissued_at\030\004 \001(\003\022\016\n\006exp" +
      "iry\030\005 \001(\003\022\023\n\013refreshable\030\006 \001(\010\022\021\n\trevoca" +
      "ble\030\007 \001(\010\0221\n\013description\030\010 \001(\0132\034.google." +
      "protobuf.StringValue\"\324\001\n\014TokenPayload\022\020\n" +
      "\010token_id\030\001 \001(\t\022\013\n\003kid\030\002 \001(\t\022\016\n\006issuer\030\003" +
      " \001(\t\022\017\n\007subject\030\004 \001(\t\022\020\n\010audience\030\005 \001(\t\022" +
      "\r\n\005scope\030\006 \001(\t\022\021\n\tissued_at\030\007 \001(\003\022\016\n\006exp" +
      "iry\030\010 \001(\003\022/\n\textension\030\t \001(\0132\034.google.pr" +
      "otobuf.StringValue\022\017\n\007version\030\n \001(\t\"\322\003\n\031" +
      "TokenCreateRefreshRequest\022\022\n\ngrant_type\030" +
      "\001 \001(\t\0223\n\rrefresh_token\030\002 \001(\0132\034.google.pr" +
      "otobuf.StringValue\022\r\n\005scope\030\003 \001(\t\022.\n\010use" +
      "rname\030\004 \001(\0132\034.google.protobuf.StringValu" +
      "e\022.\n\010audience\030\005 \001(\0132\034.google.protobuf.St" +
      "ringValue\022/\n\nexpires_in\030\006 \001(\0132\033.google.p" +
      "rotobuf.Int64Value\022\023\n\013refreshable\030\007 \001(\010\022" +
      "5\n\017token_extension\030\010 \001(\0132\034.google.protob" +
      "uf.StringValue\022,\n\006issuer\030\t \001(\0132\034.google." +
      "protobuf.StringValue\0221\n\013description\030\n \001(" +
      "\0132\034.google.protobuf.StringValue\022\037\n\027inclu" +
      "de_reference_token\030\013 \001(\010\"\317\001\n\024CreatedToke" +
      "nResponse\022\024\n\014access_token\030\001 \001(\t\0223\n\rrefre" +
      "sh_token\030\002 \001(\0132\034.google.protobuf.StringV" +
      "alue\022\022\n\nexpires_in\030\003 \001(\003\022\r\n\005scope\030\004 \001(\t\022" +
      "\022\n\ntoken_type\030\005 \001(\t\0225\n\017reference_token\030\006" +
      " \001(\0132\034.google.protobuf.StringValue\"#\n\022Re" +
      "vokeTokenRequest\022\r\n\005token\030\001 \001(\t\"\025\n\023Revok" +
      "eTokenResponse\"&\n\022TokenExistsRequest\022\020\n\010" +
      "token_id\030\001 \001(\t\"%\n\023TokenExistsResponse\022\016\n" +
      "\006exists\030\001 \001(\0102\210\005\n\rTokenResource\022\205\001\n\024Crea" +
      "teOrRefreshToken\0227.com.jalrenor.access.v" +
      "1.token.TokenCreateRefreshRequest\0322.com." +
      "jalrenor.access.v1.token.CreatedTokenRes" +
      "ponse\"\000\022t\n\013RevokeToken\0220.com.jalrenor.ac" +
      "cess.v1.token.RevokeTokenRequest\0321.com.j" +
      "alrenor.access.v1.token.RevokeTokenRespo" +
      "nse\"\000\022y\n\020SearchUserTokens\0220.com.jalrenor" +
      ".access.v1.token.SearchTokenRequest\0321.co" +
      "m.jalrenor.access.v1.token.SearchTokenRe" +
      "sponse\"\000\022o\n\006Exists\0220.com.jalrenor.access" +
      ".v1.token.TokenExistsRequest\0321.com.jalre" +
      "nor.access.v1.token.TokenExistsResponse\"" +
      "\000\022\214\001\n\023GetTokenByReference\0228.com.jalrenor" +
      ".access.v1.token.GetTokenByReferenceRequ" +
      "est\0329.com.jalrenor.access.v1.token.GetTo" +
      "kenByReferenceResponse\"\000B.\n#org.jalrenor" +
      ".access.proto.generatedB\005TokenP\001b\006proto3"
    };
        // Parses the data and resolves type references against the dependency array. The wrappers
        // descriptor must be listed because this file's fields use StringValue and Int64Value, as
        // the accessor interfaces' return types show. A parse or resolution failure throws here
        // and leaves the class unusable, reaching callers as ExceptionInInitializerError.
        descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new Descriptors.FileDescriptor[]{WrappersProto.getDescriptor()});
        // getDescriptor() reads the field assigned on the previous line, so this lookup must stay
        // after it. Index 0 is the first message type in declaration order, and each later lookup
        // uses the next index, 0 through 12 for thirteen messages.
        internal_static_com_jalrenor_access_v1_token_OrderBy_descriptor = (Descriptors.Descriptor) getDescriptor().getMessageTypes().get(0);
        // The library resolves each name by position against the descriptor's fields, so
        // reordering this two-name array would bind getters to the wrong fields.
        internal_static_com_jalrenor_access_v1_token_OrderBy_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_com_jalrenor_access_v1_token_OrderBy_descriptor, new String[]{"OrderByCol", "Direction"});
        internal_static_com_jalrenor_access_v1_token_SearchTokenRequest_descriptor = (Descriptors.Descriptor) getDescriptor().getMessageTypes().get(1);
        // This list has seven names for one message. The library consumes field names first and
        // then any oneof names, each by position, so the list length must equal the descriptor's
        // fields plus its oneofs.
        internal_static_com_jalrenor_access_v1_token_SearchTokenRequest_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_com_jalrenor_access_v1_token_SearchTokenRequest_descriptor, new String[]{"Filter", "OrderBy", "ContinueState", "Cursor", "Limit", "OnlyRevocable", "GetCursor"});
        internal_static_com_jalrenor_access_v1_token_SearchTokenResponse_descriptor = (Descriptors.Descriptor) getDescriptor().getMessageTypes().get(2);
        // Cursor and ContinueState also appear in the search request's table. Each table is
        // independent, so a name only has to be unique within its own message.
        internal_static_com_jalrenor_access_v1_token_SearchTokenResponse_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_com_jalrenor_access_v1_token_SearchTokenResponse_descriptor, new String[]{"Tokens", "Cursor", "ContinueState"});
        internal_static_com_jalrenor_access_v1_token_GetTokenByReferenceRequest_descriptor = (Descriptors.Descriptor) getDescriptor().getMessageTypes().get(3);
        internal_static_com_jalrenor_access_v1_token_GetTokenByReferenceRequest_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_com_jalrenor_access_v1_token_GetTokenByReferenceRequest_descriptor, new String[]{"ReferenceToken"});
        internal_static_com_jalrenor_access_v1_token_GetTokenByReferenceResponse_descriptor = (Descriptors.Descriptor) getDescriptor().getMessageTypes().get(4);
        internal_static_com_jalrenor_access_v1_token_GetTokenByReferenceResponse_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_com_jalrenor_access_v1_token_GetTokenByReferenceResponse_descriptor, new String[]{"TokenPayload"});
        internal_static_com_jalrenor_access_v1_token_TokenDetails_descriptor = (Descriptors.Descriptor) getDescriptor().getMessageTypes().get(5);
        // Camel-case names come from the descriptor's field names; for example, a field named
        // issued_at becomes IssuedAt. Eight names are listed here.
        internal_static_com_jalrenor_access_v1_token_TokenDetails_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_com_jalrenor_access_v1_token_TokenDetails_descriptor, new String[]{"TokenId", "Issuer", "Subject", "IssuedAt", "Expiry", "Refreshable", "Revocable", "Description"});
        internal_static_com_jalrenor_access_v1_token_TokenPayload_descriptor = (Descriptors.Descriptor) getDescriptor().getMessageTypes().get(6);
        // The ten names follow the getter order of TokenPayloadOrBuilder, from TokenId through
        // Version.
        internal_static_com_jalrenor_access_v1_token_TokenPayload_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_com_jalrenor_access_v1_token_TokenPayload_descriptor, new String[]{"TokenId", "Kid", "Issuer", "Subject", "Audience", "Scope", "IssuedAt", "Expiry", "Extension", "Version"});
        internal_static_com_jalrenor_access_v1_token_TokenCreateRefreshRequest_descriptor = (Descriptors.Descriptor) getDescriptor().getMessageTypes().get(7);
        // The eleven names follow the order of the getters in TokenCreateRefreshRequestOrBuilder.
        // Wrapper-typed entries such as RefreshToken resolve to has, get and getOrBuilder
        // accessors, while plain strings such as GrantType resolve to get and getBytes.
        internal_static_com_jalrenor_access_v1_token_TokenCreateRefreshRequest_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_com_jalrenor_access_v1_token_TokenCreateRefreshRequest_descriptor, new String[]{"GrantType", "RefreshToken", "Scope", "Username", "Audience", "ExpiresIn", "Refreshable", "TokenExtension", "Issuer", "Description", "IncludeReferenceToken"});
        internal_static_com_jalrenor_access_v1_token_CreatedTokenResponse_descriptor = (Descriptors.Descriptor) getDescriptor().getMessageTypes().get(8);
        internal_static_com_jalrenor_access_v1_token_CreatedTokenResponse_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_com_jalrenor_access_v1_token_CreatedTokenResponse_descriptor, new String[]{"AccessToken", "RefreshToken", "ExpiresIn", "Scope", "TokenType", "ReferenceToken"});
        internal_static_com_jalrenor_access_v1_token_RevokeTokenRequest_descriptor = (Descriptors.Descriptor) getDescriptor().getMessageTypes().get(9);
        internal_static_com_jalrenor_access_v1_token_RevokeTokenRequest_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_com_jalrenor_access_v1_token_RevokeTokenRequest_descriptor, new String[]{"Token"});
        internal_static_com_jalrenor_access_v1_token_RevokeTokenResponse_descriptor = (Descriptors.Descriptor) getDescriptor().getMessageTypes().get(10);
        // An empty array is used rather than null: this message has no field names, but the table
        // still needs a descriptor and a name list.
        internal_static_com_jalrenor_access_v1_token_RevokeTokenResponse_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_com_jalrenor_access_v1_token_RevokeTokenResponse_descriptor, new String[0]);
        internal_static_com_jalrenor_access_v1_token_TokenExistsRequest_descriptor = (Descriptors.Descriptor) getDescriptor().getMessageTypes().get(11);
        internal_static_com_jalrenor_access_v1_token_TokenExistsRequest_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_com_jalrenor_access_v1_token_TokenExistsRequest_descriptor, new String[]{"TokenId"});
        // This is the last lookup, at index 12. Adding a message type to the data means adding a
        // new index here and shifting any indices that follow it.
        internal_static_com_jalrenor_access_v1_token_TokenExistsResponse_descriptor = (Descriptors.Descriptor) getDescriptor().getMessageTypes().get(12);
        internal_static_com_jalrenor_access_v1_token_TokenExistsResponse_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_com_jalrenor_access_v1_token_TokenExistsResponse_descriptor, new String[]{"Exists"});
        // The result is discarded; the call only forces WrappersProto and its descriptor to be
        // initialized before any message of this file is used.
        WrappersProto.getDescriptor();
    }
}
