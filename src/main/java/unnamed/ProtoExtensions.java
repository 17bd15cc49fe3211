/*
 * Declares twelve extension descriptors that attach extra fields to the package, class,
 * constructor, function, property, enum entry, value parameter, type and type parameter messages,
 * and adds them all to a caller's registry. The static initializer builds the descriptors before
 * registerAll can first run, so registerAll always adds fully built objects. A registry must
 * receive these descriptors before it is used for parsing, so that the parse can map these field
 * numbers to them.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf;
import kotlin.reflect.jvm.internal.impl.protobuf.ExtensionRegistryLite;
import kotlin.reflect.jvm.internal.impl.protobuf.GeneratedMessageLite;
import kotlin.reflect.jvm.internal.impl.protobuf.WireFormat;

/**
 * 扩展字段的定义与注册。
 */
public abstract class ProtoExtensions {

    /**
     * A singular int32 extension on ProtoPackage at field 151, with a default of 0.
     */
    public static final GeneratedMessageLite.GeneratedExtension intField;

    /**
     * The repeated fields below all hold ProtoAnnotation messages. Number 150 recurs across
     * different containing messages, which is allowed because extension numbers only need to be
     * unique within one containing message.
     */
    public static final GeneratedMessageLite.GeneratedExtension inMessageField;

    public static final GeneratedMessageLite.GeneratedExtension kMessageField;

    public static final GeneratedMessageLite.GeneratedExtension xMessageField;

    public static final GeneratedMessageLite.GeneratedExtension fooMessageField;

    /**
     * ProtoProperty carries four extensions, at 150, 151, 152 and 153, so no number is shared
     * within it.
     */
    public static final GeneratedMessageLite.GeneratedExtension fo152Field;

    public static final GeneratedMessageLite.GeneratedExtension fo153Field;

    /**
     * Unlike its neighbours, this extension is singular and holds one ProtoAnnotationValue, with
     * that type's default instance as its default.
     */
    public static final GeneratedMessageLite.GeneratedExtension cnMessageField;

    public static final GeneratedMessageLite.GeneratedExtension snMessageField;

    public static final GeneratedMessageLite.GeneratedExtension xoMessageField;

    public static final GeneratedMessageLite.GeneratedExtension poMessageField;

    public static final GeneratedMessageLite.GeneratedExtension uoMessageField;

    // 负责将扩展字段注册到给定的扩展注册表中
    public static void registerAll(final ExtensionRegistryLite registry) {
        // 注册 ProtoPackage 上 id 为 151 的扩展字段
        registry.add(ProtoExtensions.intField);
        // 注册 ProtoClass 上 id 为 150 的扩展字段
        registry.add(ProtoExtensions.inMessageField);
        // 注册 ProtoConstructor 上 id 为 150 的扩展字段
        registry.add(ProtoExtensions.kMessageField);
        // 注册 ProtoFunction 上 id 为 150 的扩展字段
        registry.add(ProtoExtensions.xMessageField);
        // 注册 ProtoProperty 上 id 为 150 的扩展字段
        registry.add(ProtoExtensions.fooMessageField);
        // 注册 ProtoProperty 上 id 为 152 的扩展字段
        registry.add(ProtoExtensions.fo152Field);
        // 注册 ProtoProperty 上 id 为 153 的扩展字段
        registry.add(ProtoExtensions.fo153Field);
        // 注册 ProtoProperty 上 id 为 151 的扩展字段
        registry.add(ProtoExtensions.cnMessageField);
        // 注册 ProtoEnumEntry 上 id 为 150 的扩展字段
        registry.add(ProtoExtensions.snMessageField);
        // 注册 ProtoValueParameter 上 id 为 150 的扩展字段
        registry.add(ProtoExtensions.xoMessageField);
        // 注册 ProtoType 上 id 为 150 的扩展字段
        registry.add(ProtoExtensions.poMessageField);
        // 注册 ProtoTypeParameter 上 id 为 150 的扩展字段
        registry.add(ProtoExtensions.uoMessageField);
    }

    static {
        // intField 是一个整数类型的扩展字段 (ExtensionField)。
        intField = GeneratedMessageLite.newSingularGeneratedExtension(ProtoBuf.Package.getDefaultInstance(), 0, null, null, 151, WireFormat.FieldType.INT32, Integer.class);
        // inMessageField 是一个表示消息字段的扩展 (ExtensionField)
        inMessageField = GeneratedMessageLite.newRepeatedGeneratedExtension(ProtoBuf.Class.getDefaultInstance(), ProtoBuf.Annotation.getDefaultInstance(), null, 150, WireFormat.FieldType.MESSAGE, false, ProtoBuf.Annotation.class);
        // Each repeated call passes the containing message's default instance, ProtoAnnotation's
        // default instance, the field number, the MESSAGE wire type and ProtoBuf.Annotation.class.
        kMessageField = GeneratedMessageLite.newRepeatedGeneratedExtension(ProtoBuf.Constructor.getDefaultInstance(), ProtoBuf.Annotation.getDefaultInstance(), null, 150, WireFormat.FieldType.MESSAGE, false, ProtoBuf.Annotation.class);
        xMessageField = GeneratedMessageLite.newRepeatedGeneratedExtension(ProtoBuf.Function.getDefaultInstance(), ProtoBuf.Annotation.getDefaultInstance(), null, 150, WireFormat.FieldType.MESSAGE, false, ProtoBuf.Annotation.class);
        fooMessageField = GeneratedMessageLite.newRepeatedGeneratedExtension(ProtoBuf.Property.getDefaultInstance(), ProtoBuf.Annotation.getDefaultInstance(), null, 150, WireFormat.FieldType.MESSAGE, false, ProtoBuf.Annotation.class);
        fo152Field = GeneratedMessageLite.newRepeatedGeneratedExtension(ProtoBuf.Property.getDefaultInstance(), ProtoBuf.Annotation.getDefaultInstance(), null, 152, WireFormat.FieldType.MESSAGE, false, ProtoBuf.Annotation.class);
        fo153Field = GeneratedMessageLite.newRepeatedGeneratedExtension(ProtoBuf.Property.getDefaultInstance(), ProtoBuf.Annotation.getDefaultInstance(), null, 153, WireFormat.FieldType.MESSAGE, false, ProtoBuf.Annotation.class);
        cnMessageField = GeneratedMessageLite.newSingularGeneratedExtension(ProtoBuf.Property.getDefaultInstance(), ProtoBuf.Annotation.Argument.Value.getDefaultInstance(), ProtoBuf.Annotation.Argument.Value.getDefaultInstance(), null, 151, WireFormat.FieldType.MESSAGE, ProtoBuf.Annotation.Argument.Value.class);
        snMessageField = GeneratedMessageLite.newRepeatedGeneratedExtension(ProtoBuf.EnumEntry.getDefaultInstance(), ProtoBuf.Annotation.getDefaultInstance(), null, 150, WireFormat.FieldType.MESSAGE, false, ProtoBuf.Annotation.class);
        xoMessageField = GeneratedMessageLite.newRepeatedGeneratedExtension(ProtoBuf.ValueParameter.getDefaultInstance(), ProtoBuf.Annotation.getDefaultInstance(), null, 150, WireFormat.FieldType.MESSAGE, false, ProtoBuf.Annotation.class);
        poMessageField = GeneratedMessageLite.newRepeatedGeneratedExtension(ProtoBuf.Type.getDefaultInstance(), ProtoBuf.Annotation.getDefaultInstance(), null, 150, WireFormat.FieldType.MESSAGE, false, ProtoBuf.Annotation.class);
        uoMessageField = GeneratedMessageLite.newRepeatedGeneratedExtension(ProtoBuf.TypeParameter.getDefaultInstance(), ProtoBuf.Annotation.getDefaultInstance(), null, 150, WireFormat.FieldType.MESSAGE, false, ProtoBuf.Annotation.class);
    }
}
