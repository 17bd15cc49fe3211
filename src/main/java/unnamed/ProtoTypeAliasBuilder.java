/*
 * Accumulates field values for a ProtoTypeAlias and produces one, with field presence tracked in
 * bitField. Values arrive through mergeFromMessage, either directly from another message or from a
 * parsed input stream. buildPartial copies them into a new ProtoTypeAlias and maps the builder's
 * bits into the message's stateKey. The three list fields share their backing list with built
 * messages, so each list has its own bit marking whether this builder owns a private mutable copy.
 * Every add first makes that copy when the bit is clear.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.reflect.jvm.internal.impl.protobuf.CodedInputStream;
import kotlin.reflect.jvm.internal.impl.protobuf.ExtensionRegistryLite;

public final class ProtoTypeAliasBuilder extends GeneratedProtoBuilder {

    /**
     * Builder bits: 0x1 minVersion, 0x2 count, 0x4 items owned, 0x8 keyType, 0x10 flags, 0x20
     * valueType, 0x40 level, 0x80 extraItems owned, 0x100 pendingItems owned.
     */
    public int bitField;
    public int minVersion;
    public int count;
    public List items;
    public ProtoType keyType;
    public int flags;
    public ProtoType valueType;
    public int level;
    public List extraItems;
    public List pendingItems;

    /**
     * Starts with minVersion 6, default message fields and shared empty lists. No bits are set, so
     * the first add to any list through mergeFromMessage copies it before writing.
     */
    public static ProtoTypeAliasBuilder create() {
        ProtoTypeAliasBuilder b = new ProtoTypeAliasBuilder();

        b.minVersion = 6;
        b.items = Collections.EMPTY_LIST;
        b.keyType = ProtoType.DEFAULT_INSTANCE;
        b.valueType = ProtoType.DEFAULT_INSTANCE;
        b.extraItems = Collections.EMPTY_LIST;
        b.pendingItems = Collections.EMPTY_LIST;

        return b;
    }

    @Override
    public final ProtoMessage build() {
        // build rejects a message whose isInitialized check fails, while buildPartial returns it
        // either way.
        ProtoTypeAlias result = this.buildPartial();

        if (result.isInitialized()) {
            return result;
        }
        else {
            throw new UninitializedMessageError();
        }
    }

    @Override
    public final ProtoBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtoError {
        // If parsing fails part way, the finally block still merges the exception's partly read
        // message before the error propagates. Fields read before the failure therefore stay in
        // this builder.
        ProtoTypeAlias ro = null;

        try {
            ProtoTypeAlias.PARSER.getClass();

            ro = new ProtoTypeAlias(input, extensionRegistry);
        }
        catch (InvalidProtoError e) {
            ro = (ProtoTypeAlias) e.unfinishedMessage;

            throw e;
        }
        finally {
            if (ro != null) {
                this.mergeFromMessage(ro);
            }
        }
        return this;
    }

    @Override
    public final Object clone() {
        // Copies by building this builder's state and merging it into a fresh builder.
        // buildPartial freezes this builder's lists, so both builders share them until one adds to
        // a list and thereby copies it.
        ProtoTypeAliasBuilder msg = ProtoTypeAliasBuilder.create();
        ProtoTypeAliasBuilder builder = msg;
        ProtoTypeAlias result = this.buildPartial();

        builder.mergeFromMessage(result);

        return builder;
    }

    @Override
    public final ProtoBuilder mergeFrom(GeneratedProto other) {
        ProtoTypeAlias msg = (ProtoTypeAlias) other;

        this.mergeFromMessage(msg);
        return this;
    }

    public final ProtoTypeAlias buildPartial() {
        ProtoTypeAlias result = new ProtoTypeAlias(this);
        // Message bits omit the three list-ownership bits, so builder bits above 0x4 shift down.
        // For example, builder 0x10 (flags) becomes message 0x8, and builder 0x40 (level) becomes
        // message 0x20. Scalars and message fields are copied even when unset, carrying their
        // defaults.
        int fromBitField = this.bitField;
        int toBitField = 0;

        if ((fromBitField & 0x00000001) == 0x00000001) {
            toBitField |= 0x00000001;
        }
        result.minVersion = this.minVersion;
        if ((fromBitField & 0x00000002) == 0x00000002) {
            toBitField |= 0x00000002;
        }
        result.count = this.count;
        // An owned list is wrapped read-only and its ownership bit is cleared, because the message
        // now shares it. A later merge into this builder therefore copies the list before adding.
        if ((this.bitField & 0x00000004) == 0x00000004) {
            this.items = Collections.unmodifiableList(this.items);
            this.bitField = (this.bitField & ~0x00000004);
        }
        result.items = this.items;
        if ((fromBitField & 0x00000008) == 0x00000008) {
            toBitField |= 0x00000004;
        }
        result.keyType = this.keyType;
        if ((fromBitField & 0x00000010) == 0x00000010) {
            toBitField |= 0x00000008;
        }
        result.flags = this.flags;
        if ((fromBitField & 0x00000020) == 0x00000020) {
            toBitField |= 0x00000010;
        }
        result.valueType = this.valueType;
        if ((fromBitField & 0x00000040) == 0x00000040) {
            toBitField |= 0x00000020;
        }
        result.level = this.level;
        if ((this.bitField & 0x00000080) == 0x00000080) {
            this.extraItems = Collections.unmodifiableList(this.extraItems);
            this.bitField = (this.bitField & ~0x00000080);
        }
        result.extraItems = this.extraItems;
        if ((this.bitField & 0x00000100) == 0x00000100) {
            this.pendingItems = Collections.unmodifiableList(this.pendingItems);
            this.bitField = (this.bitField & ~0x00000100);
        }
        result.pendingItems = this.pendingItems;
        result.stateKey = toBitField;
        return result;
    }

    public final void mergeFromMessage(ProtoTypeAlias from) {
        // The default instance carries nothing, so merging it is skipped.
        if (from == ProtoTypeAlias.DEFAULT_INSTANCE) {
            return;
        }
        ProtoType pc;
        if ((from.stateKey & 0x00000001) == 0x00000001) {
            int value1 = from.minVersion;

            this.bitField |= 0x00000001;
            this.minVersion = value1;
        }
        if ((from.stateKey & 0x00000002) == 0x00000002) {
            int value2 = from.count;

            this.bitField |= 0x00000002;
            this.count = value2;
        }
        // Lists append. If this list is empty, it simply adopts the incoming list without owning
        // it. Otherwise a private ArrayList is made once, and the other message's items are
        // appended after ours.
        if (!from.items.isEmpty()) {
            if (this.items.isEmpty()) {
                this.items = from.items;
                this.bitField = (this.bitField & ~0x00000004);
            }
            else {
                if ((this.bitField & 0x00000004) != 0x00000004) {
                    this.items = new ArrayList(this.items);
                    this.bitField |= 0x00000004;
                }
                this.items.addAll(from.items);
            }
        }
        if ((from.stateKey & 0x00000004) == 0x00000004) {
            ProtoType value4 = from.keyType;

            // When keyType is already set to something other than the default, the two values are
            // merged field by field through a ProtoTypeBuilder. Otherwise the incoming value
            // replaces it.
            if ((this.bitField & 0x00000008) == 0x00000008 && (pc = this.keyType) != ProtoType.DEFAULT_INSTANCE) {
                ProtoTypeBuilder builder = ProtoType.newBuilder(pc);

                builder.mergeFromMessage(value4);
                this.keyType = builder.buildPartial();
            }
            else {
                this.keyType = value4;
            }
            this.bitField |= 0x00000008;
        }
        if ((from.stateKey & 0x00000008) == 0x00000008) {
            int value7 = from.flags;

            this.bitField |= 0x00000010;
            this.flags = value7;
        }
        if ((from.stateKey & 0x00000010) == 0x00000010) {
            ProtoType value8 = from.valueType;

            if ((this.bitField & 0x00000020) == 0x00000020 && (pc = this.valueType) != ProtoType.DEFAULT_INSTANCE) {
                ProtoTypeBuilder builder = ProtoType.newBuilder(pc);

                builder.mergeFromMessage(value8);
                this.valueType = builder.buildPartial();
            }
            else {
                this.valueType = value8;
            }
            this.bitField |= 0x00000020;
        }
        if ((from.stateKey & 0x00000020) == 0x00000020) {
            int value11 = from.level;

            this.bitField |= 0x00000040;
            this.level = value11;
        }
        if (!from.extraItems.isEmpty()) {
            if (this.extraItems.isEmpty()) {
                this.extraItems = from.extraItems;
                this.bitField = (this.bitField & ~0x00000080);
            }
            else {
                if ((this.bitField & 0x00000080) != 0x00000080) {
                    this.extraItems = new ArrayList(this.extraItems);
                    this.bitField |= 0x00000080;
                }
                this.extraItems.addAll(from.extraItems);
            }
        }
        if (!from.pendingItems.isEmpty()) {
            if (this.pendingItems.isEmpty()) {
                this.pendingItems = from.pendingItems;
                this.bitField = (this.bitField & ~0x00000100);
            }
            else {
                if ((this.bitField & 0x00000100) != 0x00000100) {
                    this.pendingItems = new ArrayList(this.pendingItems);
                    this.bitField |= 0x00000100;
                }
                this.pendingItems.addAll(from.pendingItems);
            }
        }
        // Extension fields and unknown fields are merged last, with the other message's unknown
        // fields concatenated after this builder's.
        this.mergeExtensionFields(from);
        this.unknownFields = this.unknownFields.concat(from.copyableKey);
    }
}
