/*
 * Builds the descriptor for the configuration schema once, when the class is first loaded, and
 * exposes it for protobuf reflection. The static initializer parses the embedded serialized schema
 * into a FileDescriptor. It then looks up each message descriptor by index and pairs it with a
 * FieldAccessorTable listing that message's field names. All lookups depend on the FileDescriptor
 * already being built, so the initializer's order of steps matters. The package-private static
 * fields give code in the same package access to these descriptors and tables.
 */
package org.jalrenor.access.proto.generated;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;

/**
 * Holds only static members, and the private constructor blocks instances, so all state lives in
 * the static fields set during class initialization.
 */
public final class PlatformConfig {
   private PlatformConfig() {}

   /**
    * The body is empty, so calling this leaves the registry unchanged; the schema declares no
    * extensions to add.
    */
   public static void registerAllExtensions(ExtensionRegistryLite registry) {
   }

   /**
    * The cast is required. Without it, overload resolution would pick this same method again,
    * because ExtensionRegistry is the more specific type, and the call would recurse until the
    * stack overflows.
    */
   public static void registerAllExtensions(ExtensionRegistry registry) {
      registerAllExtensions((ExtensionRegistryLite)registry);
   }
   /**
    * Each message has a pair of fields: its descriptor and its accessor table. Every pair is
    * assigned exactly once in the static block below and is never reassigned.
    */
   static final Descriptors.Descriptor
      internal_static_com_jalrenor_access_v1_config_GetConfigByPatternRequest_descriptor;
   /**
    * The table is built from a descriptor and a list of property names. Its accessors are matched
    * to message classes by those names, so a misspelled or misordered name breaks reflective field
    * access for that message.
    */
   static final
   GeneratedMessageV3.FieldAccessorTable
      internal_static_com_jalrenor_access_v1_config_GetConfigByPatternRequest_fieldAccessorTable;
   static final Descriptors.Descriptor
      internal_static_com_jalrenor_access_v1_config_GetConfigByPatternResponse_descriptor;
   static final
   GeneratedMessageV3.FieldAccessorTable
      internal_static_com_jalrenor_access_v1_config_GetConfigByPatternResponse_fieldAccessorTable;
   static final Descriptors.Descriptor
      internal_static_com_jalrenor_access_v1_config_ConfigModel_descriptor;
   static final
   GeneratedMessageV3.FieldAccessorTable
      internal_static_com_jalrenor_access_v1_config_ConfigModel_fieldAccessorTable;
   static final Descriptors.Descriptor
      internal_static_com_jalrenor_access_v1_config_SetConfigResponse_descriptor;
   static final
   GeneratedMessageV3.FieldAccessorTable
      internal_static_com_jalrenor_access_v1_config_SetConfigResponse_fieldAccessorTable;
   static final Descriptors.Descriptor
      internal_static_com_jalrenor_access_v1_config_DeleteConfigResponse_descriptor;
   static final
   GeneratedMessageV3.FieldAccessorTable
      internal_static_com_jalrenor_access_v1_config_DeleteConfigResponse_fieldAccessorTable;
   static final Descriptors.Descriptor
      internal_static_com_jalrenor_access_v1_config_GetConfigRequest_descriptor;
   static final
   GeneratedMessageV3.FieldAccessorTable
      internal_static_com_jalrenor_access_v1_config_GetConfigRequest_fieldAccessorTable;
   static final Descriptors.Descriptor
      internal_static_com_jalrenor_access_v1_config_DeleteConfigRequest_descriptor;
   static final
   GeneratedMessageV3.FieldAccessorTable
      internal_static_com_jalrenor_access_v1_config_DeleteConfigRequest_fieldAccessorTable;
   static final Descriptors.Descriptor
      internal_static_com_jalrenor_access_v1_config_OnConfigAffectedRequest_descriptor;
   static final
   GeneratedMessageV3.FieldAccessorTable
      internal_static_com_jalrenor_access_v1_config_OnConfigAffectedRequest_fieldAccessorTable;
   static final Descriptors.Descriptor
      internal_static_com_jalrenor_access_v1_config_AffectedConfigsResponse_descriptor;
   static final
   GeneratedMessageV3.FieldAccessorTable
      internal_static_com_jalrenor_access_v1_config_AffectedConfigsResponse_fieldAccessorTable;
   static final Descriptors.Descriptor
      internal_static_com_jalrenor_access_v1_config_GetFeatureFlagRequest_descriptor;
   static final
   GeneratedMessageV3.FieldAccessorTable
      internal_static_com_jalrenor_access_v1_config_GetFeatureFlagRequest_fieldAccessorTable;
   static final Descriptors.Descriptor
      internal_static_com_jalrenor_access_v1_config_FeatureFlagResponse_descriptor;
   static final
   GeneratedMessageV3.FieldAccessorTable
      internal_static_com_jalrenor_access_v1_config_FeatureFlagResponse_fieldAccessorTable;

   /**
    * Returns the FileDescriptor built by the static initializer. Because the class must finish
    * initializing before this can run, callers get a non-null value unless the build threw.
    */
   public static Descriptors.FileDescriptor
      getDescriptor() {
      return descriptor;
   }

   /**
    * Assigned once, in the static block, before any getMessageTypes lookup below calls
    * getDescriptor().
    */
   private static  Descriptors.FileDescriptor
      descriptor;
   static {
      // Holds the serialized schema as one string made from adjacent literals. The escape
      // sequences are raw bytes of the encoded schema and must stay byte-exact. Changing any of
      // them can make parsing fail, and the class then fails to initialize with an
      // ExceptionInInitializerError.
      String[] descriptorData = {
      "\n\025platform_config.proto\022\035com.jalrenor.ac" +
      "cess.v1.config\"0\n\031GetConfigByPatternRequ" +
      "est\022\023\n\013key_pattern\030\001 \001(\t\"Y\n\032GetConfigByP" +
      "atternResponse\022;\n\007configs\030\001 \003(\0132*.com.ja" +
      "lrenor.access.v1.config.ConfigModel\"T\n\013C" +
      "onfigModel\022\021\n\tconfigKey\030\001 \001(\t\022\016\n\006config\030" +
      "\002 \001(\t\022\020\n\010revision\030\003 \001(\003\022\020\n\010isSecret\030\004 \001(" +
      "\010\"\023\n\021SetConfigResponse\"\026\n\024DeleteConfigRe" +
      "sponse\"%\n\020GetConfigRequest\022\021\n\tconfigKey\030" +
      "\001 \001(\t\"(\n\023DeleteConfigRequest\022\021\n\tconfigKe" +
      "y\030\001 \001(\t\"0\n\027OnConfigAffectedRequest\022\025\n\rre" +
      "levant_keys\030\001 \003(\t\"\233\001\n\027AffectedConfigsRes" +
      "ponse\022A\n\rconfiguration\030\001 \001(\0132*.com.jalre" +
      "nor.access.v1.config.ConfigModel\022=\n\004type" +
      "\030\002 \001(\0162/.com.jalrenor.access.v1.config.C" +
      "onfigUpdateType\"\220\001\n\025GetFeatureFlagReques" +
      "t\022\013\n\003key\030\001 \001(\t\022\034\n\022default_bool_value\030\002 \001" +
      "(\010H\000\022\036\n\024default_string_value\030\003 \001(\tH\000\022\033\n\021" +
      "default_int_value\030\004 \001(\005H\000B\017\n\rdefault_val" +
      "ue\"a\n\023FeatureFlagResponse\022\024\n\nbool_value\030" +
      "\001 \001(\010H\000\022\026\n\014string_value\030\002 \001(\tH\000\022\023\n\tint_v" +
      "alue\030\003 \001(\005H\000B\007\n\005value*V\n\020ConfigUpdateTyp" +
      "e\022\017\n\013UNSPECIFIED\020\000\022\n\n\006UPDATE\020\001\022\025\n\021FULL_I" +
      "NVALIDATION\020\002\022\016\n\nKEEP_ALIVE\020\0032\210\007\n\026Platfo" +
      "rmConfigResource\022k\n\tSetConfig\022*.com.jalr" +
      "enor.access.v1.config.ConfigModel\0320.com." +
      "jalrenor.access.v1.config.SetConfigRespo" +
      "nse\"\000\022j\n\tGetConfig\022/.com.jalrenor.access" +
      ".v1.config.GetConfigRequest\032*.com.jalren" +
      "or.access.v1.config.ConfigModel\"\000\022\213\001\n\022Ge" +
      "tConfigByPattern\0228.com.jalrenor.access.v" +
      "1.config.GetConfigByPatternRequest\0329.com" +
      ".jalrenor.access.v1.config.GetConfigByPa" +
      "tternResponse\"\000\022y\n\014DeleteConfig\0222.com.ja" +
      "lrenor.access.v1.config.DeleteConfigRequ" +
      "est\0323.com.jalrenor.access.v1.config.Dele" +
      "teConfigResponse\"\000\022\206\001\n\020OnConfigAffected\022" +
      "6.com.jalrenor.access.v1.config.OnConfig" +
      "AffectedRequest\0326.com.jalrenor.access.v1" +
      ".config.AffectedConfigsResponse\"\0000\001\022\204\001\n\030" +
      "GetConfigByPatternStream\0228.com.jalrenor." +
      "access.v1.config.GetConfigByPatternReque" +
      "st\032*.com.jalrenor.access.v1.config.Confi" +
      "gModel\"\0000\001\022|\n\016GetFeatureFlag\0224.com.jalre" +
      "nor.access.v1.config.GetFeatureFlagReque" +
      "st\0322.com.jalrenor.access.v1.config.Featu" +
      "reFlagResponse\"\000B7\n#org.jalrenor.access." +
      "proto.generatedB\016PlatformConfigP\001b\006proto" +
      "3"
    };
      // The dependency array is empty, so the schema must reference only types it declares itself.
      // A reference to a type from another file would make this build fail unless that file's
      // descriptor were listed here.
      descriptor =
         Descriptors.FileDescriptor
            .internalBuildGeneratedFileFrom(descriptorData,
               new Descriptors.FileDescriptor[] {
               });
      // Message indexes follow the declaration order in the descriptor: 0
      // GetConfigByPatternRequest through 10 FeatureFlagResponse. Reordering messages in the
      // schema shifts every index below, so these lookups must change together with it.
      internal_static_com_jalrenor_access_v1_config_GetConfigByPatternRequest_descriptor =
         getDescriptor().getMessageTypes().get(0);
      // List one camel-case name per field, in field declaration order. This message has a single
      // field, so the array has one entry.
      internal_static_com_jalrenor_access_v1_config_GetConfigByPatternRequest_fieldAccessorTable = new
         GeneratedMessageV3.FieldAccessorTable(
         internal_static_com_jalrenor_access_v1_config_GetConfigByPatternRequest_descriptor,
         new String[] { "KeyPattern", });
      internal_static_com_jalrenor_access_v1_config_GetConfigByPatternResponse_descriptor =
         getDescriptor().getMessageTypes().get(1);
      // A repeated field gets one name here, like a singular field; the table derives its list
      // accessors from that name.
      internal_static_com_jalrenor_access_v1_config_GetConfigByPatternResponse_fieldAccessorTable = new
         GeneratedMessageV3.FieldAccessorTable(
         internal_static_com_jalrenor_access_v1_config_GetConfigByPatternResponse_descriptor,
         new String[] { "Configs", });
      internal_static_com_jalrenor_access_v1_config_ConfigModel_descriptor =
         getDescriptor().getMessageTypes().get(2);
      // Four entries for the message's four fields. They must match the fields both in count and
      // in order, because the table pairs names with fields by position.
      internal_static_com_jalrenor_access_v1_config_ConfigModel_fieldAccessorTable = new
         GeneratedMessageV3.FieldAccessorTable(
         internal_static_com_jalrenor_access_v1_config_ConfigModel_descriptor,
         new String[] { "ConfigKey", "Config", "Revision", "IsSecret", });
      internal_static_com_jalrenor_access_v1_config_SetConfigResponse_descriptor =
         getDescriptor().getMessageTypes().get(3);
      // This message has no fields, so the name array is empty, but the table is still needed for
      // reflective access to the message.
      internal_static_com_jalrenor_access_v1_config_SetConfigResponse_fieldAccessorTable = new
         GeneratedMessageV3.FieldAccessorTable(
         internal_static_com_jalrenor_access_v1_config_SetConfigResponse_descriptor,
         new String[] { });
      internal_static_com_jalrenor_access_v1_config_DeleteConfigResponse_descriptor =
         getDescriptor().getMessageTypes().get(4);
      // Like the table above, this one is built with an empty name array because the message has
      // no fields.
      internal_static_com_jalrenor_access_v1_config_DeleteConfigResponse_fieldAccessorTable = new
         GeneratedMessageV3.FieldAccessorTable(
         internal_static_com_jalrenor_access_v1_config_DeleteConfigResponse_descriptor,
         new String[] { });
      internal_static_com_jalrenor_access_v1_config_GetConfigRequest_descriptor =
         getDescriptor().getMessageTypes().get(5);
      internal_static_com_jalrenor_access_v1_config_GetConfigRequest_fieldAccessorTable = new
         GeneratedMessageV3.FieldAccessorTable(
         internal_static_com_jalrenor_access_v1_config_GetConfigRequest_descriptor,
         new String[] { "ConfigKey", });
      internal_static_com_jalrenor_access_v1_config_DeleteConfigRequest_descriptor =
         getDescriptor().getMessageTypes().get(6);
      internal_static_com_jalrenor_access_v1_config_DeleteConfigRequest_fieldAccessorTable = new
         GeneratedMessageV3.FieldAccessorTable(
         internal_static_com_jalrenor_access_v1_config_DeleteConfigRequest_descriptor,
         new String[] { "ConfigKey", });
      internal_static_com_jalrenor_access_v1_config_OnConfigAffectedRequest_descriptor =
         getDescriptor().getMessageTypes().get(7);
      // This field is repeated, so, as with Configs, one name here covers the whole list.
      internal_static_com_jalrenor_access_v1_config_OnConfigAffectedRequest_fieldAccessorTable = new
         GeneratedMessageV3.FieldAccessorTable(
         internal_static_com_jalrenor_access_v1_config_OnConfigAffectedRequest_descriptor,
         new String[] { "RelevantKeys", });
      internal_static_com_jalrenor_access_v1_config_AffectedConfigsResponse_descriptor =
         getDescriptor().getMessageTypes().get(8);
      // Two entries: one for the nested ConfigModel field and one for the enum field. Enum fields
      // take a single name like any other field.
      internal_static_com_jalrenor_access_v1_config_AffectedConfigsResponse_fieldAccessorTable = new
         GeneratedMessageV3.FieldAccessorTable(
         internal_static_com_jalrenor_access_v1_config_AffectedConfigsResponse_descriptor,
         new String[] { "Configuration", "Type", });
      internal_static_com_jalrenor_access_v1_config_GetFeatureFlagRequest_descriptor =
         getDescriptor().getMessageTypes().get(9);
      // Five names for four fields: the table takes field names first, then oneof names. Key,
      // DefaultBoolValue, DefaultStringValue and DefaultIntValue are fields. The last entry,
      // DefaultValue, names the oneof that groups the three defaults, so at most one default is
      // set at a time.
      internal_static_com_jalrenor_access_v1_config_GetFeatureFlagRequest_fieldAccessorTable = new
         GeneratedMessageV3.FieldAccessorTable(
         internal_static_com_jalrenor_access_v1_config_GetFeatureFlagRequest_descriptor,
         new String[] { "Key", "DefaultBoolValue", "DefaultStringValue", "DefaultIntValue", "DefaultValue", });
      internal_static_com_jalrenor_access_v1_config_FeatureFlagResponse_descriptor =
         getDescriptor().getMessageTypes().get(10);
      // Three field names and then the oneof name Value. Setting any one of BoolValue, StringValue
      // or IntValue clears the other two.
      internal_static_com_jalrenor_access_v1_config_FeatureFlagResponse_fieldAccessorTable = new
         GeneratedMessageV3.FieldAccessorTable(
         internal_static_com_jalrenor_access_v1_config_FeatureFlagResponse_descriptor,
         new String[] { "BoolValue", "StringValue", "IntValue", "Value", });
   }

}
