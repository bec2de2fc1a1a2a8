/*
 * Declares the read-only accessors of a TokenCreateRefreshRequest, which the message and its
 * builder share through MessageOrBuilder. Plain string fields come as a String and UTF-8
 * ByteString pair, and wrapper fields as has, get and getOrBuilder triples.
 */
package org.jalrenor.access.proto.generated;

import com.google.protobuf.ByteString;
import com.google.protobuf.Int64Value;
import com.google.protobuf.Int64ValueOrBuilder;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.StringValue;
import com.google.protobuf.StringValueOrBuilder;

public interface TokenCreateRefreshRequestOrBuilder extends MessageOrBuilder {
    String getGrantType();

    ByteString getGrantTypeBytes();

    /**
     * For wrapper fields, has tells an unset value apart from an empty one, and get returns the
     * wrapper's default instance when the field is unset.
     */
    boolean hasRefreshToken();

    StringValue getRefreshToken();

    StringValueOrBuilder getRefreshTokenOrBuilder();

    String getScope();

    ByteString getScopeBytes();

    boolean hasUsername();

    StringValue getUsername();

    StringValueOrBuilder getUsernameOrBuilder();

    boolean hasAudience();

    StringValue getAudience();

    StringValueOrBuilder getAudienceOrBuilder();

    boolean hasExpiresIn();

    Int64Value getExpiresIn();

    Int64ValueOrBuilder getExpiresInOrBuilder();

    /**
     * This plain boolean has no has method, so an unset value and false read the same.
     */
    boolean getRefreshable();

    boolean hasTokenExtension();

    StringValue getTokenExtension();

    StringValueOrBuilder getTokenExtensionOrBuilder();

    boolean hasIssuer();

    StringValue getIssuer();

    StringValueOrBuilder getIssuerOrBuilder();

    boolean hasDescription();

    StringValue getDescription();

    StringValueOrBuilder getDescriptionOrBuilder();

    boolean getIncludeReferenceToken();
}
