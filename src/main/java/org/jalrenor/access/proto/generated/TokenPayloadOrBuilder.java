/*
 * Declares the read-only accessors of a TokenPayload, shared by the message and its builder; each
 * string field has both a String getter and a UTF-8 ByteString getter.
 */
package org.jalrenor.access.proto.generated;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.StringValue;
import com.google.protobuf.StringValueOrBuilder;

public interface TokenPayloadOrBuilder extends MessageOrBuilder {
    String getTokenId();

    ByteString getTokenIdBytes();

    String getKid();

    ByteString getKidBytes();

    String getIssuer();

    ByteString getIssuerBytes();

    String getSubject();

    ByteString getSubjectBytes();

    String getAudience();

    ByteString getAudienceBytes();

    String getScope();

    ByteString getScopeBytes();

    /**
     * Plain long fields have no has method, so an unset value reads as 0.
     */
    long getIssuedAt();

    long getExpiry();

    /**
     * Extension is the only wrapper-typed field, so it is the only one that can report absence
     * separately from an empty string.
     */
    boolean hasExtension();

    StringValue getExtension();

    StringValueOrBuilder getExtensionOrBuilder();

    String getVersion();

    ByteString getVersionBytes();
}
