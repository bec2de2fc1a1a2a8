/*
 * Holds one immutable protocol buffer message describing a project resource: a name, a list of
 * environments, a list of projects it is shared with, three boolean sharing flags and a
 * share-permission enum number. Instances come from the nested Builder, whose buildPartial copies
 * its fields into a new message, or from PARSER, which runs Builder.mergeFrom over a
 * CodedInputStream and then calls buildPartial. writeTo and getSerializedSize emit only fields
 * that differ from their defaults, while equals and hashCode take every field plus unknown fields
 * into account. List storage is shared between builders and messages until a builder edit forces a
 * copy, and the builder's ownership bits track when that copy has happened.
 */
package org.jalrenor.access.proto.generated;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.LazyStringArrayList;
import com.google.protobuf.LazyStringList;
import com.google.protobuf.Message;
import com.google.protobuf.ProtocolStringList;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;

/**
 * Protobuf type {@code com.jalrenor.access.v1.project.ProjectResourceEntity}
 */
public final class ProjectResourceEntity extends
        GeneratedMessageV3 implements
        // @@protoc_insertion_point(message_implements:com.jalrenor.access.v1.project.ProjectResourceEntity)
        ProjectResourceEntityOrBuilder {
private static final long serialVersionUID = 0L;
    // Use ProjectResourceEntity.newBuilder() to construct.
    private ProjectResourceEntity(GeneratedMessageV3.Builder<?> builder) {
        // The superclass constructor takes the builder's unknown fields; buildPartial assigns the
        // declared fields directly after this call returns.
        super(builder);
    }
    /**
     * Sets every field to its default, with both lists pointing at the shared EMPTY list;
     * DEFAULT_INSTANCE and newInstance are built this way.
     */
    private ProjectResourceEntity() {
        resourceName_ = "";
        environments_ = com.google.protobuf.LazyStringArrayList.EMPTY;
        sharedWithProjects_ = com.google.protobuf.LazyStringArrayList.EMPTY;
        sharePermissions_ = 0;
    }

    @Override
    @SuppressWarnings({"unused"})
    protected Object newInstance(
            UnusedPrivateParameter unused) {
        // Returns a fresh default-valued instance through the private constructor, so the
        // superclass can create blank messages of this type.
        return new ProjectResourceEntity();
    }

    @Override
    public final UnknownFieldSet
    getUnknownFields() {
        return this.unknownFields;
    }
    public static final Descriptors.Descriptor
    getDescriptor() {
        // The descriptor comes from a static field of Project; hashCode mixes its hash in first,
        // so messages of different types with equal field values still hash differently.
        return Project.internal_static_com_jalrenor_access_v1_project_ProjectResourceEntity_descriptor;
    }

    @Override
    protected FieldAccessorTable
    internalGetFieldAccessorTable() {
        // Binds the shared accessor table to this class and its Builder before returning it, which
        // reflective calls such as setField and getField rely on.
        return Project.internal_static_com_jalrenor_access_v1_project_ProjectResourceEntity_fieldAccessorTable
                .ensureFieldAccessorsInitialized(
                        ProjectResourceEntity.class, ProjectResourceEntity.Builder.class);
    }

    public static final int RESOURCE_NAME_FIELD_NUMBER = 1;
    /**
     * Holds either a String or a ByteString; the getters below swap one form for the other and
     * cache it, and volatile makes each swapped reference visible to other threads.
     */
    private volatile Object resourceName_;
    /**
     * <code>string resource_name = 1;</code>
     * @return The resourceName.
     */
    @Override
    public String getResourceName() {
        Object ref = resourceName_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            // Decodes the bytes once and stores the String in place of the ByteString, so every
            // later call takes the cheap String branch.
            com.google.protobuf.ByteString bs = (com.google.protobuf.ByteString) ref;
            String s = bs.toStringUtf8();
            resourceName_ = s;
            return s;
        }
    }
    /**
     * <code>string resource_name = 1;</code>
     * @return The bytes for resourceName.
     */
    @Override
    public com.google.protobuf.ByteString
    getResourceNameBytes() {
        Object ref = resourceName_;
        if (ref instanceof String) {
            // Encodes the String once and caches the bytes, so the field then holds a ByteString
            // until getResourceName decodes it again.
            com.google.protobuf.ByteString b =
                    com.google.protobuf.ByteString.copyFromUtf8(
                            (String) ref);
            resourceName_ = b;
            return b;
        } else {
            return (com.google.protobuf.ByteString) ref;
        }
    }

    public static final int ENVIRONMENTS_FIELD_NUMBER = 2;
    /**
     * Elements may be held as String or ByteString; in a message made by buildPartial this is
     * either the shared EMPTY list or an unmodifiable view, so it is never changed after
     * construction.
     */
    @SuppressWarnings("serial")
    private com.google.protobuf.LazyStringList environments_;
    /**
     * <code>repeated string environments = 2;</code>
     * @return A list containing the environments.
     */
    public com.google.protobuf.ProtocolStringList
    getEnvironmentsList() {
        // Returns the stored list directly, without wrapping or copying it.
        return environments_;
    }
    /**
     * <code>repeated string environments = 2;</code>
     * @return The count of environments.
     */
    public int getEnvironmentsCount() {
        return environments_.size();
    }
    /**
     * <code>repeated string environments = 2;</code>
     * @param index The index of the element to return.
     * @return The environments at the given index.
     */
    public String getEnvironments(int index) {
        return environments_.get(index);
    }
    /**
     * <code>repeated string environments = 2;</code>
     * @param index The index of the element to return.
     * @return The bytes of the environments at the given index.
     */
    public com.google.protobuf.ByteString
    getEnvironmentsBytes(int index) {
        // Returns the element as UTF-8 bytes, converting from String when the element was stored
        // decoded.
        return environments_.getByteString(index);
    }

    public static final int SHARED_WITH_PROJECTS_FIELD_NUMBER = 3;
    @SuppressWarnings("serial")
    private com.google.protobuf.LazyStringList sharedWithProjects_;
    /**
     * <code>repeated string shared_with_projects = 3;</code>
     * @return A list containing the sharedWithProjects.
     */
    public com.google.protobuf.ProtocolStringList
    getSharedWithProjectsList() {
        return sharedWithProjects_;
    }
    /**
     * <code>repeated string shared_with_projects = 3;</code>
     * @return The count of sharedWithProjects.
     */
    public int getSharedWithProjectsCount() {
        return sharedWithProjects_.size();
    }
    /**
     * <code>repeated string shared_with_projects = 3;</code>
     * @param index The index of the element to return.
     * @return The sharedWithProjects at the given index.
     */
    public String getSharedWithProjects(int index) {
        return sharedWithProjects_.get(index);
    }
    /**
     * <code>repeated string shared_with_projects = 3;</code>
     * @param index The index of the element to return.
     * @return The bytes of the sharedWithProjects at the given index.
     */
    public com.google.protobuf.ByteString
    getSharedWithProjectsBytes(int index) {
        return sharedWithProjects_.getByteString(index);
    }

    public static final int SHARED_WITH_ALL_PROJECTS_FIELD_NUMBER = 4;
    private boolean sharedWithAllProjects_ = false;
    /**
     * <code>bool shared_with_all_projects = 4;</code>
     * @return The sharedWithAllProjects.
     */
    public boolean getSharedWithAllProjects() {
        return sharedWithAllProjects_;
    }

    public static final int SHARE_TARGET_FIELD_NUMBER = 5;
    private boolean shareTarget_ = false;
    /**
     * <code>bool share_target = 5;</code>
     * @return The shareTarget.
     */
    public boolean getShareTarget() {
        return shareTarget_;
    }

    public static final int SHARED_READ_ONLY_FIELD_NUMBER = 6;
    private boolean sharedReadOnly_ = false;
    /**
     * <code>bool shared_read_only = 6 [deprecated = true];</code>
     * @return The sharedReadOnly.
     */
    @Deprecated @Override
    public boolean getSharedReadOnly() {
        return sharedReadOnly_;
    }

    public static final int SHARE_PERMISSIONS_FIELD_NUMBER = 7;
    /**
     * Stores the raw wire number, which can be any int, including numbers with no matching
     * SharePermissions constant.
     */
    private int sharePermissions_ = 0;
    /**
     * <code>.com.jalrenor.access.v1.project.SharePermissions share_permissions = 7;</code>
     * @return The enum numeric value on the wire for sharePermissions.
     */
    @Override public int getSharePermissionsValue() {
        return sharePermissions_;
    }
    /**
     * <code>.com.jalrenor.access.v1.project.SharePermissions share_permissions = 7;</code>
     * @return The sharePermissions.
     */
    @Override public SharePermissions getSharePermissions() {
        // valueOf returns null for a number with no constant, so a stored value of 99 yields
        // UNRECOGNIZED here while getSharePermissionsValue still returns 99.
        SharePermissions result = SharePermissions.valueOf(sharePermissions_);
        return result == null ? SharePermissions.UNRECOGNIZED : result;
    }

    /**
     * Caches the initialization check: -1 means not yet computed, 1 true, 0 false; this message
     * has no required fields, so only 1 is ever stored.
     */
    private byte memoizedIsInitialized = -1;
    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) {
            return true;
        }
        if (isInitialized == 0) {
            return false;
        }
        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        // isStringEmpty accepts either stored form, so an empty name is omitted whether it is held
        // as a String or as bytes; fields are written in field-number order, then unknown fields.
        if (!GeneratedMessageV3.isStringEmpty(resourceName_)) {
            GeneratedMessageV3.writeString(output, 1, resourceName_);
        }
        // Each element becomes its own tag-2 entry; getRaw passes the stored String or ByteString
        // through so no element has to be decoded just to be written.
        for (int i = 0; i < environments_.size(); i++) {
            GeneratedMessageV3.writeString(output, 2, environments_.getRaw(i));
        }
        for (int i = 0; i < sharedWithProjects_.size(); i++) {
            GeneratedMessageV3.writeString(output, 3, sharedWithProjects_.getRaw(i));
        }
        // False flags are omitted, so a reader sees an absent flag as false.
        if (sharedWithAllProjects_ != false) {
            output.writeBool(4, sharedWithAllProjects_);
        }
        if (shareTarget_ != false) {
            output.writeBool(5, shareTarget_);
        }
        if (sharedReadOnly_ != false) {
            output.writeBool(6, sharedReadOnly_);
        }
        // The enum is written only when its number differs from READ_WRITE's number;
        // getSerializedSize uses the same test so the computed size matches the bytes written.
        if (sharePermissions_ != SharePermissions.READ_WRITE.getNumber()) {
            output.writeEnum(7, sharePermissions_);
        }
        // Unknown fields kept from parsing are written back, so a parse-then-write round trip
        // preserves tags this class does not declare.
        getUnknownFields().writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        // memoizedSize of -1 means not yet computed; the message never changes after construction,
        // so the first result is reused.
        int size = memoizedSize;
        if (size != -1) {
            return size;
        }

        size = 0;
        if (!GeneratedMessageV3.isStringEmpty(resourceName_)) {
            size += GeneratedMessageV3.computeStringSize(1, resourceName_);
        }
        {
            // Sums length prefix plus bytes for each element, then adds one tag byte each; for
            // environments "dev" and "prod" that is (1+3)+(1+4)=9 data bytes plus 2 tag bytes, 11
            // in total.
            int dataSize = 0;
            for (int i = 0; i < environments_.size(); i++) {
                dataSize += computeStringSizeNoTag(environments_.getRaw(i));
            }
            size += dataSize;
            // One byte per tag is enough because tag 18 (field 2, wire type 2) fits in a single
            // varint byte; tag 26 for field 3 below fits likewise.
            size += 1 * getEnvironmentsList().size();
        }
        {
            int dataSize = 0;
            for (int i = 0; i < sharedWithProjects_.size(); i++) {
                dataSize += computeStringSizeNoTag(sharedWithProjects_.getRaw(i));
            }
            size += dataSize;
            size += 1 * getSharedWithProjectsList().size();
        }
        if (sharedWithAllProjects_ != false) {
            size += CodedOutputStream
                    .computeBoolSize(4, sharedWithAllProjects_);
        }
        if (shareTarget_ != false) {
            size += CodedOutputStream
                    .computeBoolSize(5, shareTarget_);
        }
        if (sharedReadOnly_ != false) {
            size += CodedOutputStream
                    .computeBoolSize(6, sharedReadOnly_);
        }
        // Uses the same condition as writeTo; if the two differed, the size reported here would
        // disagree with the bytes actually written.
        if (sharePermissions_ != SharePermissions.READ_WRITE.getNumber()) {
            size += CodedOutputStream
                    .computeEnumSize(7, sharePermissions_);
        }
        size += getUnknownFields().getSerializedSize();
        // Stores the result so later calls, including those made while writing length-delimited
        // output, skip the recomputation.
        memoizedSize = size;
        return size;
    }

    @Override
    public boolean equals(final Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ProjectResourceEntity)) {
            // Objects of another type are handed to the superclass comparison instead of returning
            // false outright.
            return super.equals(obj);
        }
        ProjectResourceEntity other = (ProjectResourceEntity) obj;

        // The getters are used so that a name stored as bytes and one stored as a String compare
        // by their decoded text.
        if (!getResourceName()
                .equals(other.getResourceName())) {
            return false;
        }
        if (!getEnvironmentsList()
                .equals(other.getEnvironmentsList())) {
            return false;
        }
        if (!getSharedWithProjectsList()
                .equals(other.getSharedWithProjectsList())) {
            return false;
        }
        if (getSharedWithAllProjects()
                != other.getSharedWithAllProjects()) {
            return false;
        }
        if (getShareTarget()
                != other.getShareTarget()) {
            return false;
        }
        if (getSharedReadOnly()
                != other.getSharedReadOnly()) {
            return false;
        }
        // Compares raw numbers rather than getSharePermissions, so two different unrecognized
        // values are unequal even though both map to UNRECOGNIZED.
        if (sharePermissions_ != other.sharePermissions_) {
            return false;
        }
        if (!getUnknownFields().equals(other.getUnknownFields())) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // A zero field means the hash has not been computed; a hash that happens to work out to
        // exactly 0 is recomputed on every call.
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        // Each field mixes in its field number and then its value with fixed multipliers; the two
        // lists contribute only when non-empty.
        int hash = 41;
        hash = (19 * hash) + getDescriptor().hashCode();
        hash = (37 * hash) + RESOURCE_NAME_FIELD_NUMBER;
        hash = (53 * hash) + getResourceName().hashCode();
        if (getEnvironmentsCount() > 0) {
            hash = (37 * hash) + ENVIRONMENTS_FIELD_NUMBER;
            hash = (53 * hash) + getEnvironmentsList().hashCode();
        }
        if (getSharedWithProjectsCount() > 0) {
            hash = (37 * hash) + SHARED_WITH_PROJECTS_FIELD_NUMBER;
            hash = (53 * hash) + getSharedWithProjectsList().hashCode();
        }
        hash = (37 * hash) + SHARED_WITH_ALL_PROJECTS_FIELD_NUMBER;
        hash = (53 * hash) + Internal.hashBoolean(
                getSharedWithAllProjects());
        hash = (37 * hash) + SHARE_TARGET_FIELD_NUMBER;
        hash = (53 * hash) + Internal.hashBoolean(
                getShareTarget());
        hash = (37 * hash) + SHARED_READ_ONLY_FIELD_NUMBER;
        hash = (53 * hash) + Internal.hashBoolean(
                getSharedReadOnly());
        hash = (37 * hash) + SHARE_PERMISSIONS_FIELD_NUMBER;
        // The raw number is mixed in, matching equals, which also compares raw numbers.
        hash = (53 * hash) + sharePermissions_;
        hash = (29 * hash) + getUnknownFields().hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    /**
     * Every parseFrom overload hands its input to PARSER, which builds through a Builder and
     * buildPartial.
     */
    public static ProjectResourceEntity parseFrom(
            java.nio.ByteBuffer data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static ProjectResourceEntity parseFrom(
            java.nio.ByteBuffer data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static ProjectResourceEntity parseFrom(
            com.google.protobuf.ByteString data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static ProjectResourceEntity parseFrom(
            com.google.protobuf.ByteString data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static ProjectResourceEntity parseFrom(byte[] data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static ProjectResourceEntity parseFrom(
            byte[] data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static ProjectResourceEntity parseFrom(java.io.InputStream input)
            throws IOException {
        // parseWithIOException lets I/O failures from the stream surface as IOException instead of
        // wrapping them as a parse error.
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }
    public static ProjectResourceEntity parseFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }
    public static ProjectResourceEntity parseDelimitedFrom(java.io.InputStream input)
            throws IOException {
        // Reads a varint length prefix first and then parses exactly that many bytes, so several
        // messages can follow one another in one stream.
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input);
    }
    public static ProjectResourceEntity parseDelimitedFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    public static ProjectResourceEntity parseFrom(
            com.google.protobuf.CodedInputStream input)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }
    public static ProjectResourceEntity parseFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType() {
        return newBuilder();
    }
    public static Builder newBuilder() {
        // DEFAULT_INSTANCE.toBuilder takes the identity branch and returns a fresh, empty Builder
        // without merging anything.
        return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(ProjectResourceEntity prototype) {
        // Only fields of the prototype that differ from their defaults are copied, following the
        // rules of Builder.mergeFrom.
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }
    @Override
    public Builder toBuilder() {
        // The default instance has nothing to merge, so it gets a plain new Builder; any other
        // instance is copied in through mergeFrom.
        return this == DEFAULT_INSTANCE
                ? new Builder() : new Builder().mergeFrom(this);
    }

    @Override
    protected Builder newBuilderForType(
            BuilderParent parent) {
        // The parent is notified through onChanged whenever this builder is edited while nested
        // inside another builder.
        Builder builder = new Builder(parent);
        return builder;
    }
    /**
     * Protobuf type {@code com.jalrenor.access.v1.project.ProjectResourceEntity}
     */
    public static final class Builder extends
            GeneratedMessageV3.Builder<Builder> implements
            // @@protoc_insertion_point(builder_implements:com.jalrenor.access.v1.project.ProjectResourceEntity)
            ProjectResourceEntityOrBuilder {
        // Bit 0x1: environments_ is owned by this builder; bit 0x2: sharedWithProjects_ is owned by this builder.
        private int bitField0_;

        public static final Descriptors.Descriptor
        getDescriptor() {
            return Project.internal_static_com_jalrenor_access_v1_project_ProjectResourceEntity_descriptor;
        }

        @Override
        protected FieldAccessorTable
        internalGetFieldAccessorTable() {
            return Project.internal_static_com_jalrenor_access_v1_project_ProjectResourceEntity_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            ProjectResourceEntity.class, Builder.class);
        }

        // Construct using org.jalrenor.access.proto.generated.ProjectResourceEntity.newBuilder()
        private Builder() {

        }

        private Builder(
                BuilderParent parent) {
            super(parent);

        }
        @Override
        public Builder clear() {
            super.clear();
            resourceName_ = "";
            // Each list goes back to the shared EMPTY list and its ownership bit is cleared, so
            // the next add copies first instead of writing into EMPTY.
            environments_ =
                    com.google.protobuf.LazyStringArrayList.EMPTY;
            bitField0_ = (bitField0_ & ~0x00000001);
            sharedWithProjects_ =
                    com.google.protobuf.LazyStringArrayList.EMPTY;
            bitField0_ = (bitField0_ & ~0x00000002);
            sharedWithAllProjects_ = false;
            shareTarget_ = false;
            sharedReadOnly_ = false;
            // Resets to 0, the same number the message constructor uses.
            sharePermissions_ = 0;
            return this;
        }

        @Override
        public Descriptors.Descriptor
        getDescriptorForType() {
            return Project.internal_static_com_jalrenor_access_v1_project_ProjectResourceEntity_descriptor;
        }

        @Override
        public ProjectResourceEntity getDefaultInstanceForType() {
            return ProjectResourceEntity.getDefaultInstance();
        }

        @Override
        public ProjectResourceEntity build() {
            // isInitialized on this type always returns true, so in practice build never throws
            // here and gives the same result as buildPartial.
            ProjectResourceEntity result = buildPartial();
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            }
            return result;
        }

        @Override
        public ProjectResourceEntity buildPartial() {
            ProjectResourceEntity result = new ProjectResourceEntity(this);
            // This snapshot of the bits is never read; the checks below test bitField0_ directly.
            int from_bitField0_ = bitField0_;
            result.resourceName_ = resourceName_;
            // Freezes an owned list and gives up ownership, so the built message keeps this view
            // and any later edit through this builder copies the list first rather than changing
            // the message.
            if (((bitField0_ & 0x00000001) != 0)) {
                environments_ = environments_.getUnmodifiableView();
                bitField0_ = (bitField0_ & ~0x00000001);
            }
            result.environments_ = environments_;
            if (((bitField0_ & 0x00000002) != 0)) {
                sharedWithProjects_ = sharedWithProjects_.getUnmodifiableView();
                bitField0_ = (bitField0_ & ~0x00000002);
            }
            result.sharedWithProjects_ = sharedWithProjects_;
            result.sharedWithAllProjects_ = sharedWithAllProjects_;
            result.shareTarget_ = shareTarget_;
            result.sharedReadOnly_ = sharedReadOnly_;
            result.sharePermissions_ = sharePermissions_;
            // Tells the superclass the builder has produced a message, which affects how later
            // changes are reported to a parent builder.
            onBuilt();
            return result;
        }

        @Override
        public Builder clone() {
            return (Builder) super.clone();
        }
        @Override
        public Builder setField(
                Descriptors.FieldDescriptor field,
                Object value) {
            // These reflective overrides delegate to the superclass and only narrow the return
            // type to Builder so calls can be chained.
            return (Builder) super.setField(field, value);
        }
        @Override
        public Builder clearField(
                Descriptors.FieldDescriptor field) {
            return (Builder) super.clearField(field);
        }
        @Override
        public Builder clearOneof(
                Descriptors.OneofDescriptor oneof) {
            return (Builder) super.clearOneof(oneof);
        }
        @Override
        public Builder setRepeatedField(
                Descriptors.FieldDescriptor field,
                int index, Object value) {
            return (Builder) super.setRepeatedField(field, index, value);
        }
        @Override
        public Builder addRepeatedField(
                Descriptors.FieldDescriptor field,
                Object value) {
            return (Builder) super.addRepeatedField(field, value);
        }
        @Override
        public Builder mergeFrom(Message other) {
            // A message of this exact type goes to the field-by-field merge below; any other
            // message uses the descriptor-based merge of the superclass.
            if (other instanceof ProjectResourceEntity) {
                return mergeFrom((ProjectResourceEntity) other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        public Builder mergeFrom(ProjectResourceEntity other) {
            // Merging the default instance is a no-op, detected by identity rather than by
            // comparing fields.
            if (other == ProjectResourceEntity.getDefaultInstance()) {
                return this;
            }
            // An empty name leaves the current one in place, so merging cannot clear a name; the
            // raw field is copied, which may be a ByteString.
            if (!other.getResourceName().isEmpty()) {
                resourceName_ = other.resourceName_;
                onChanged();
            }
            if (!other.environments_.isEmpty()) {
                // When this builder's list is empty it adopts the other message's list without
                // copying and drops ownership; for example after adopting "dev", a later
                // addEnvironments("prod") copies before appending.
                if (environments_.isEmpty()) {
                    environments_ = other.environments_;
                    bitField0_ = (bitField0_ & ~0x00000001);
                } else {
                    // Otherwise the other message's elements are appended after the existing ones,
                    // so duplicates are kept.
                    ensureEnvironmentsIsMutable();
                    environments_.addAll(other.environments_);
                }
                onChanged();
            }
            if (!other.sharedWithProjects_.isEmpty()) {
                if (sharedWithProjects_.isEmpty()) {
                    sharedWithProjects_ = other.sharedWithProjects_;
                    bitField0_ = (bitField0_ & ~0x00000002);
                } else {
                    ensureSharedWithProjectsIsMutable();
                    sharedWithProjects_.addAll(other.sharedWithProjects_);
                }
                onChanged();
            }
            // Only true flags are copied, so a merge can set a flag but never reset it to false.
            if (other.getSharedWithAllProjects() != false) {
                setSharedWithAllProjects(other.getSharedWithAllProjects());
            }
            if (other.getShareTarget() != false) {
                setShareTarget(other.getShareTarget());
            }
            if (other.getSharedReadOnly() != false) {
                setSharedReadOnly(other.getSharedReadOnly());
            }
            // Any non-zero number is copied through the value setter, so unrecognized numbers
            // carry over unchanged.
            if (other.sharePermissions_ != 0) {
                setSharePermissionsValue(other.getSharePermissionsValue());
            }
            // Unknown fields of both messages are combined rather than replaced.
            mergeUnknownFields(other.getUnknownFields());
            onChanged();
            return this;
        }

        @Override
        public final boolean isInitialized() {
            return true;
        }

        @Override
        public Builder mergeFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            // A null registry is rejected before any input is read.
            if (extensionRegistry == null) {
                throw new NullPointerException();
            }
            try {
                boolean done = false;
                while (!done) {
                    // readTag returns 0 at the end of the input, which ends the loop through case
                    // 0.
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        // Each tag is the field number shifted left three bits plus the wire type:
                        // 10 is field 1 with wire type 2 (length-delimited), 18 field 2, 26 field
                        // 3.
                        case 10: {
                            // readStringRequireUtf8 rejects bytes that are not valid UTF-8; if the
                            // name appears more than once, the last occurrence wins.
                            resourceName_ = input.readStringRequireUtf8();
                            break;
                        }
                        case 18: {
                            // Each occurrence appends one element, so list order follows the order
                            // in the input.
                            String s = input.readStringRequireUtf8();
                            ensureEnvironmentsIsMutable();
                            environments_.add(s);
                            break;
                        }
                        case 26: {
                            String s = input.readStringRequireUtf8();
                            ensureSharedWithProjectsIsMutable();
                            sharedWithProjects_.add(s);
                            break;
                        }
                        // 32, 40 and 48 are fields 4, 5 and 6 with wire type 0 (varint), read as
                        // booleans.
                        case 32: {
                            sharedWithAllProjects_ = input.readBool();
                            break;
                        }
                        case 40: {
                            shareTarget_ = input.readBool();
                            break;
                        }
                        case 48: {
                            sharedReadOnly_ = input.readBool();
                            break;
                        }
                        case 56: {
                            // readEnum stores whatever number arrives, so values with no constant
                            // are kept as raw numbers rather than dropped.
                            sharePermissions_ = input.readEnum();
                            break;
                        }
                        default: {
                            // parseUnknownField keeps unrecognized tags in the unknown fields and
                            // returns false on an end-group tag, which stops the loop.
                            if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // unwrapIOException rethrows the underlying IOException when the parse error only
                // wraps one.
                throw e.unwrapIOException();
            } finally {
                // Runs even when parsing fails, so a parent builder is told about whatever fields
                // were already read.
                onChanged();
            }
            return this;
        }

        private Object resourceName_ = "";
        /**
         * <code>string resource_name = 1;</code>
         * @return The resourceName.
         */
        @Override
        public String getResourceName() {
            Object ref = resourceName_;
            // Same caching as in the message: the first String read decodes the bytes and stores
            // the result.
            if (!(ref instanceof String)) {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                resourceName_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }
        /**
         * <code>string resource_name = 1;</code>
         * @return The bytes for resourceName.
         */
        @Override
        public ByteString
        getResourceNameBytes() {
            Object ref = resourceName_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                // Caches the encoded bytes; setResourceName or getResourceName later replaces them
                // again.
                resourceName_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }
        public Builder setResourceName(
                String value) {
            // Null is rejected here, so the field only ever holds a String or a ByteString.
            if (value == null) {
                throw new NullPointerException();
            }
            resourceName_ = value;
            onChanged();
            return this;
        }
        public Builder clearResourceName() {
            // Uses the default instance's name, the empty string, rather than null.
            resourceName_ = getDefaultInstance().getResourceName();
            onChanged();
            return this;
        }
        public Builder setResourceNameBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            // Bytes that are not valid UTF-8 are rejected before they are stored.
            checkByteStringIsUtf8(value);
            resourceName_ = value;
            onChanged();
            return this;
        }

        private LazyStringList environments_ = LazyStringArrayList.EMPTY;
        // Copies the list before the first modification so a shared instance is never changed.
        private void ensureEnvironmentsIsMutable() {
            if (!((bitField0_ & 0x00000001) != 0)) {
                environments_ = new LazyStringArrayList(environments_);
                bitField0_ |= 0x00000001;
            }
        }
        @Override
        public ProtocolStringList
        getEnvironmentsList() {
            // Returns a read-only view so callers cannot change the list without going through the
            // ownership check.
            return environments_.getUnmodifiableView();
        }
        @Override
        public int getEnvironmentsCount() {
            return environments_.size();
        }
        @Override
        public String getEnvironments(int index) {
            return environments_.get(index);
        }
        @Override
        public ByteString
        getEnvironmentsBytes(int index) {
            return environments_.getByteString(index);
        }
        public Builder setEnvironments(
                int index, String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureEnvironmentsIsMutable();
            // List.set throws for an index outside the current size; the copy happens before that
            // check, so an invalid index still leaves this builder owning a private list.
            environments_.set(index, value);
            onChanged();
            return this;
        }
        public Builder addEnvironments(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureEnvironmentsIsMutable();
            environments_.add(value);
            onChanged();
            return this;
        }
        public Builder addAllEnvironments(
                Iterable<String> values) {
            // Takes ownership first so the added values never land in a list shared with a built
            // message or EMPTY.
            ensureEnvironmentsIsMutable();
            AbstractMessageLite.Builder.addAll(
                    values, environments_);
            onChanged();
            return this;
        }
        public Builder clearEnvironments() {
            // Drops back to the shared EMPTY list without copying, so a list adopted from a
            // message is left untouched.
            environments_ = LazyStringArrayList.EMPTY;
            bitField0_ = (bitField0_ & ~0x00000001);
            onChanged();
            return this;
        }
        public Builder addEnvironmentsBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);
            ensureEnvironmentsIsMutable();
            // The bytes are stored as-is and decoded only when the element is read as a String.
            environments_.add(value);
            onChanged();
            return this;
        }

        private LazyStringList sharedWithProjects_ = LazyStringArrayList.EMPTY;
        private boolean sharedWithAllProjects_;
        private boolean shareTarget_;
        private boolean sharedReadOnly_;
        // Copies the list before the first modification so a shared instance is never changed.
        private void ensureSharedWithProjectsIsMutable() {
            if (!((bitField0_ & 0x00000002) != 0)) {
                sharedWithProjects_ = new LazyStringArrayList(sharedWithProjects_);
                bitField0_ |= 0x00000002;
            }
        }
        @Override
        public ProtocolStringList
        getSharedWithProjectsList() {
            // The shared-with-projects methods follow the same ownership rules as the environments
            // methods, using bit 0x2 instead of 0x1.
            return sharedWithProjects_.getUnmodifiableView();
        }
        @Override
        public int getSharedWithProjectsCount() {
            return sharedWithProjects_.size();
        }
        @Override
        public String getSharedWithProjects(int index) {
            return sharedWithProjects_.get(index);
        }
        @Override
        public ByteString
        getSharedWithProjectsBytes(int index) {
            return sharedWithProjects_.getByteString(index);
        }
        public Builder setSharedWithProjects(
                int index, String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureSharedWithProjectsIsMutable();
            // As with setEnvironments, an index outside the list throws after ownership has been
            // taken.
            sharedWithProjects_.set(index, value);
            onChanged();
            return this;
        }
        public Builder addSharedWithProjects(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureSharedWithProjectsIsMutable();
            sharedWithProjects_.add(value);
            onChanged();
            return this;
        }
        public Builder addAllSharedWithProjects(
                Iterable<String> values) {
            // Takes ownership before adding, so a list shared with a built message is never
            // extended.
            ensureSharedWithProjectsIsMutable();
            AbstractMessageLite.Builder.addAll(
                    values, sharedWithProjects_);
            onChanged();
            return this;
        }
        public Builder clearSharedWithProjects() {
            // Returns to EMPTY and clears bit 0x2, so the next add copies instead of writing into
            // the shared list.
            sharedWithProjects_ = LazyStringArrayList.EMPTY;
            bitField0_ = (bitField0_ & ~0x00000002);
            onChanged();
            return this;
        }
        public Builder addSharedWithProjectsBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            // The UTF-8 check runs before ownership is taken, so rejected bytes leave the list as
            // it was.
            checkByteStringIsUtf8(value);
            ensureSharedWithProjectsIsMutable();
            sharedWithProjects_.add(value);
            onChanged();
            return this;
        }

        @Override
        public boolean getSharedWithAllProjects() {
            return sharedWithAllProjects_;
        }
        public Builder setSharedWithAllProjects(boolean value) {
            // Every setter calls onChanged so a parent builder sees the edit.
            sharedWithAllProjects_ = value;
            onChanged();
            return this;
        }
        public Builder clearSharedWithAllProjects() {
            sharedWithAllProjects_ = false;
            onChanged();
            return this;
        }

        @Override
        public boolean getShareTarget() {
            return shareTarget_;
        }
        public Builder setShareTarget(boolean value) {
            shareTarget_ = value;
            onChanged();
            return this;
        }
        public Builder clearShareTarget() {
            shareTarget_ = false;
            onChanged();
            return this;
        }

        @Override
        @Deprecated
        public boolean getSharedReadOnly() {
            return sharedReadOnly_;
        }
        @Deprecated
        public Builder setSharedReadOnly(boolean value) {
            // Marked deprecated, yet the value set here is still written and compared by the built
            // message.
            sharedReadOnly_ = value;
            onChanged();
            return this;
        }
        @Deprecated
        public Builder clearSharedReadOnly() {
            sharedReadOnly_ = false;
            onChanged();
            return this;
        }

        private int sharePermissions_ = 0;
        @Override
        public int getSharePermissionsValue() {
            return sharePermissions_;
        }
        /**
         * Accepts any int without checking it against SharePermissions; setting 99 makes
         * getSharePermissions return UNRECOGNIZED while 99 is still written out.
         */
        public Builder setSharePermissionsValue(int value) {
            sharePermissions_ = value;
            onChanged();
            return this;
        }
        @Override
        public SharePermissions getSharePermissions() {
            // Same mapping as the message getter: a number with no constant becomes UNRECOGNIZED.
            SharePermissions result = SharePermissions.valueOf(sharePermissions_);
            return result == null ? SharePermissions.UNRECOGNIZED : result;
        }
        public Builder setSharePermissions(SharePermissions value) {
            if (value == null) {
                throw new NullPointerException();
            }
            // Stores the constant's number, so only numbers defined by the enum can enter through
            // this setter.
            sharePermissions_ = value.getNumber();
            onChanged();
            return this;
        }
        public Builder clearSharePermissions() {
            // Resets to 0, the number the message constructor and clear also use.
            sharePermissions_ = 0;
            onChanged();
            return this;
        }

        @Override
        public final Builder setUnknownFields(
                final UnknownFieldSet unknownFields) {
            // Delegates to the superclass and narrows the return type so calls can be chained.
            return (Builder) super.setUnknownFields(unknownFields);
        }

        @Override
        public final Builder mergeUnknownFields(
                final UnknownFieldSet unknownFields) {
            // Merges into the unknown fields already held rather than replacing them.
            return (Builder) super.mergeUnknownFields(unknownFields);
        }

        // @@protoc_insertion_point(builder_scope:com.jalrenor.access.v1.project.ProjectResourceEntity)
    }

    // @@protoc_insertion_point(class_scope:com.jalrenor.access.v1.project.ProjectResourceEntity)
    private static final ProjectResourceEntity DEFAULT_INSTANCE;
    static {
        // Built once when the class loads; getDefaultInstance returns it, and mergeFrom and
        // toBuilder recognise it by identity.
        DEFAULT_INSTANCE = new ProjectResourceEntity();
    }

    public static ProjectResourceEntity getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static final com.google.protobuf.Parser<ProjectResourceEntity>
            PARSER = new com.google.protobuf.AbstractParser<>() {
        @Override
        public ProjectResourceEntity parsePartialFrom(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            // Starts from an empty builder; on each failure path the fields read so far are
            // attached to the exception through setUnfinishedMessage.
            Builder builder = newBuilder();
            try {
                builder.mergeFrom(input, extensionRegistry);
            } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(builder.buildPartial());
            } catch (com.google.protobuf.UninitializedMessageException e) {
                // An uninitialized-message error is turned into a parse error so callers handle a
                // single exception type.
                throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
            } catch (IOException e) {
                // Any other I/O failure is wrapped as a parse error that still carries the partial
                // message.
                throw new com.google.protobuf.InvalidProtocolBufferException(e)
                        .setUnfinishedMessage(builder.buildPartial());
            }
            // buildPartial skips the initialization check; the parseFrom methods of AbstractParser
            // run that check after this returns.
            return builder.buildPartial();
        }
    };

    /**
     * Exposes the same single PARSER instance that the static parseFrom methods use.
     */
    public static com.google.protobuf.Parser<ProjectResourceEntity> parser() {
        return PARSER;
    }

    @Override
    public com.google.protobuf.Parser<ProjectResourceEntity> getParserForType() {
        return PARSER;
    }

    @Override
    public ProjectResourceEntity getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

}
