/*
 * For each listed outer class, reads its file descriptor by reflection and, for every top-level
 * message type, loads the class of that name in the outer class's package. Each loaded class must
 * report the same descriptor. The test then fills each field with one sample value, serialises the
 * message, parses the bytes back and compares every field. Nested message types get the same
 * treatment recursively under their binary names.
 */
package org.jalrenor.access.proto.generated;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.util.List;

import com.google.protobuf.Descriptors.Descriptor;
import com.google.protobuf.Descriptors.FieldDescriptor;
import com.google.protobuf.Descriptors.FileDescriptor;
import com.google.protobuf.Message;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

/**
 * The first commit's outer classes carry their own descriptor data and accessor tables; both must agree with the
 * schema that protoc compiles the message classes from.
 */
class OuterClassSchemaTest {

    @ParameterizedTest
    @ValueSource(classes = {Token.class, PermissionOuterClass.class, Permissionv2.class, PlatformConfig.class,
            Project.class, Projectv2.class, Role.class})
    void everyIndexedMessageRoundTripsThroughItsAccessorTable(Class<?> outerClass) throws Exception {
        // getDescriptor is static, so it is invoked with a null receiver. The emptiness check
        // keeps a file without messages from passing with nothing tested.
        FileDescriptor file = (FileDescriptor) outerClass.getMethod("getDescriptor").invoke(null);
        assertFalse(file.getMessageTypes().isEmpty());
        for (Descriptor type : file.getMessageTypes()) {
            // Each top-level message is looked up as its own class in the outer class's package,
            // not nested inside the outer class.
            roundTrip(type, outerClass.getPackageName() + "." + type.getName());
        }
    }

    private static void roundTrip(Descriptor type, String className) throws Exception {
        // Map entry types have no message class of their own, so they are skipped; the map field
        // itself is a repeated message field of its parent and is filled there.
        if (type.getOptions().getMapEntry()) {
            return;
        }
        Class<?> messageClass = Class.forName(className);
        assertEquals(type, messageClass.getMethod("getDescriptor").invoke(null), className);
        Message.Builder builder = (Message.Builder) messageClass.getMethod("newBuilder").invoke(null);
        for (FieldDescriptor field : type.getFields()) {
            // Only the first member of each oneof gets a value, since setting a later member would
            // clear the earlier one.
            if (field.getContainingOneof() != null && field.getContainingOneof().getField(0) != field) {
                continue;
            }
            Object value = sampleValue(builder, field);
            if (field.isRepeated()) {
                builder.addRepeatedField(field, value);
            } else {
                builder.setField(field, value);
            }
        }
        Message message = builder.build();
        // The cast to Object passes the byte array as the single argument rather than as the
        // varargs array of invoke.
        Message parsed = (Message) messageClass.getMethod("parseFrom", byte[].class)
                .invoke(null, (Object) message.toByteArray());
        for (FieldDescriptor field : type.getFields()) {
            // getField returns the default for unset fields on both sides, so skipped oneof
            // members compare equal too.
            assertEquals(message.getField(field), parsed.getField(field), className + "." + field.getName());
        }
        for (Descriptor nested : type.getNestedTypes()) {
            // Nested classes are named with $, the binary form that Class.forName needs.
            roundTrip(nested, className + "$" + nested.getName());
        }
    }

    /**
     * Picks a sample for each Java type: 7 in the matching number type, true, a string or bytes
     * built from the field name, the enum's last declared value, or an empty sub-message. The
     * switch covers every JavaType, so no default branch is needed.
     */
    private static Object sampleValue(Message.Builder builder, FieldDescriptor field) {
        return switch (field.getJavaType()) {
            case INT -> 7;
            case LONG -> 7L;
            case FLOAT -> 7f;
            case DOUBLE -> 7d;
            case BOOLEAN -> true;
            case STRING -> "v-" + field.getName();
            case BYTE_STRING -> com.google.protobuf.ByteString.copyFromUtf8(field.getName());
            // The last declared value is used because the first one is the field's default.
            case ENUM -> List.copyOf(field.getEnumType().getValues()).getLast();
            // newBuilderForField gives a builder for the field's message type; building it at once
            // yields an empty message.
            case MESSAGE -> builder.newBuilderForField(field).build();
        };
    }
}
