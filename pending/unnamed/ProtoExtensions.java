/*
 * Declares twelve extension descriptors that attach extra fields to the package, class,
 * constructor, function, property, enum entry, value parameter, type and type parameter messages,
 * and adds them all to a caller's registry. The static initializer builds the descriptors before
 * registerAll can first run, so registerAll always adds fully built objects. A registry must
 * receive these descriptors before it is used for parsing, so that the parse can map these field
 * numbers to them.
 */
package unnamed;

/**
 * 扩展字段的定义与注册。
 */
public abstract class ProtoExtensions {

    /**
     * A singular int32 extension on ProtoPackage at field 151, with a default of 0.
     */
    public static final ExtensionField intField;

    /**
     * The repeated fields below all hold ProtoAnnotation messages. Number 150 recurs across
     * different containing messages, which is allowed because extension numbers only need to be
     * unique within one containing message.
     */
    public static final ExtensionField inMessageField;

    public static final ExtensionField kMessageField;

    public static final ExtensionField xMessageField;

    public static final ExtensionField fooMessageField;

    /**
     * ProtoProperty carries four extensions, at 150, 151, 152 and 153, so no number is shared
     * within it.
     */
    public static final ExtensionField fo152Field;

    public static final ExtensionField fo153Field;

    /**
     * Unlike its neighbours, this extension is singular and holds one ProtoAnnotationValue, with
     * that type's default instance as its default.
     */
    public static final ExtensionField cnMessageField;

    public static final ExtensionField snMessageField;

    public static final ExtensionField xoMessageField;

    public static final ExtensionField poMessageField;

    public static final ExtensionField uoMessageField;

    // 负责将扩展字段注册到给定的扩展注册表中
    public static void registerAll(final ExtensionRegistry registry) {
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
        intField = GeneratedProto.singularExtension(ProtoPackage.DEFAULT_INSTANCE, 0, null, 151, WireFieldType.INT32, Integer.class);
        // inMessageField 是一个表示消息字段的扩展 (ExtensionField)
        inMessageField = GeneratedProto.repeatedExtension(ProtoClass.DEFAULT_INSTANCE, ProtoAnnotation.DEFAULT_INSTANCE, 150, WireFieldType.MESSAGE, ProtoAnnotation.class);
        // Each repeated call passes the containing message's default instance, ProtoAnnotation's
        // default instance, the field number, the MESSAGE wire type and ProtoAnnotation.class.
        kMessageField = GeneratedProto.repeatedExtension(ProtoConstructor.DEFAULT_INSTANCE, ProtoAnnotation.DEFAULT_INSTANCE, 150, WireFieldType.MESSAGE, ProtoAnnotation.class);
        xMessageField = GeneratedProto.repeatedExtension(ProtoFunction.DEFAULT_INSTANCE, ProtoAnnotation.DEFAULT_INSTANCE, 150, WireFieldType.MESSAGE, ProtoAnnotation.class);
        fooMessageField = GeneratedProto.repeatedExtension(ProtoProperty.DEFAULT_INSTANCE, ProtoAnnotation.DEFAULT_INSTANCE, 150, WireFieldType.MESSAGE, ProtoAnnotation.class);
        fo152Field = GeneratedProto.repeatedExtension(ProtoProperty.DEFAULT_INSTANCE, ProtoAnnotation.DEFAULT_INSTANCE, 152, WireFieldType.MESSAGE, ProtoAnnotation.class);
        fo153Field = GeneratedProto.repeatedExtension(ProtoProperty.DEFAULT_INSTANCE, ProtoAnnotation.DEFAULT_INSTANCE, 153, WireFieldType.MESSAGE, ProtoAnnotation.class);
        cnMessageField = GeneratedProto.singularExtension(ProtoProperty.DEFAULT_INSTANCE, ProtoAnnotationValue.DEFAULT_INSTANCE, ProtoAnnotationValue.DEFAULT_INSTANCE, 151, WireFieldType.MESSAGE, ProtoAnnotationValue.class);
        snMessageField = GeneratedProto.repeatedExtension(ProtoEnumEntry.DEFAULT_INSTANCE, ProtoAnnotation.DEFAULT_INSTANCE, 150, WireFieldType.MESSAGE, ProtoAnnotation.class);
        xoMessageField = GeneratedProto.repeatedExtension(ProtoValueParameter.DEFAULT_INSTANCE, ProtoAnnotation.DEFAULT_INSTANCE, 150, WireFieldType.MESSAGE, ProtoAnnotation.class);
        poMessageField = GeneratedProto.repeatedExtension(ProtoType.DEFAULT_INSTANCE, ProtoAnnotation.DEFAULT_INSTANCE, 150, WireFieldType.MESSAGE, ProtoAnnotation.class);
        uoMessageField = GeneratedProto.repeatedExtension(ProtoTypeParameter.DEFAULT_INSTANCE, ProtoAnnotation.DEFAULT_INSTANCE, 150, WireFieldType.MESSAGE, ProtoAnnotation.class);
    }
}
