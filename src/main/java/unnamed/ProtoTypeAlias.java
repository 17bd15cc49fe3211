/*
 * A type alias in Kotlin metadata (protocol buffer message): flags (minVersion, default 6), name
 * (count, required), type parameters (items), underlying type (keyType) or its id (flags),
 * expanded type (valueType) or its id (level), annotations (extraItems) and version requirements
 * (pendingItems); stateKey tells which optional fields are set, copyableKey holds the fields this
 * class does not read. Type parameters and annotations are kept encoded.
 */
package unnamed;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.reflect.jvm.internal.impl.protobuf.ByteString;
import kotlin.reflect.jvm.internal.impl.protobuf.CodedInputStream;
import kotlin.reflect.jvm.internal.impl.protobuf.CodedOutputStream;
import kotlin.reflect.jvm.internal.impl.protobuf.ExtensionRegistryLite;

public final class ProtoTypeAlias extends GeneratedProto {
    /** Parses one type alias from protocol buffer input. */
    public interface Parser {
        /**
         * The constructor reference in PARSER satisfies this interface, so parsing one alias means
         * running the stream constructor.
         */
        ProtoTypeAlias parse(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtoError;
    }

    public static final Parser PARSER = ProtoTypeAlias::new;
    /**
     * Built from an empty builder with no bits set, so its stateKey is 0 and every field holds its
     * default.
     */
    public static final ProtoTypeAlias DEFAULT_INSTANCE = ProtoTypeAliasBuilder.create().buildPartial();

    /**
     * Message bits: 1 minVersion, 2 count, 4 keyType, 8 flags, 16 valueType, 32 level. Lists have
     * no bit; an empty list means absent.
     */
    public int stateKey;
    public int minVersion = 6;
    public int count;
    public List items = Collections.emptyList();
    public ProtoType keyType = ProtoType.DEFAULT_INSTANCE;
    public int flags;
    public ProtoType valueType = ProtoType.DEFAULT_INSTANCE;
    public int level;
    public List extraItems = Collections.emptyList();
    public List pendingItems = Collections.emptyList();
    public ByteSequence copyableKey = Segment.EMPTY;

    /**
     * Only unknown fields and extensions are copied here. ProtoTypeAliasBuilder.buildPartial
     * assigns every other field after construction.
     */
    public ProtoTypeAlias(ProtoTypeAliasBuilder builder) {
        this.copyableKey = builder.unknownFields;
        this.extensions.putAll(builder.extensions);
    }

    public ProtoTypeAlias(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtoError {
        List<ByteSequence> typeParameters = new ArrayList<>();
        List<ByteSequence> annotations = new ArrayList<>();
        List<Integer> versionRequirements = new ArrayList<>();
        ByteString.Output unknown = ByteString.newOutput();
        // Fields this parser does not recognise are re-encoded into unknown through this stream,
        // which buffers 4096 bytes.
        CodedOutputStream unknownOutput = CodedOutputStream.newInstance(unknown, 4096);
        try {
            // Each tag is the field number shifted left by three, joined with the wire type. For
            // example, 26 is field 3 length-delimited, 248 is field 31 as a varint, and 250 is
            // field 31 packed. readTag gives 0 at end of input.
            for (int tag = input.readTag(); tag != 0; tag = input.readTag()) {
                switch (tag) {
                    case 8: stateKey |= 1; minVersion = input.readInt32(); break;
                    case 16: stateKey |= 2; count = input.readInt32(); break;
                    case 26: typeParameters.add(new Segment(input.readBytes().toByteArray())); break;
                    // A repeated occurrence of a message field is merged into the earlier value
                    // rather than replacing it.
                    case 34: stateKey |= 4; keyType = merged(keyType, input); break;
                    case 40: stateKey |= 8; flags = input.readInt32(); break;
                    case 50: stateKey |= 16; valueType = merged(valueType, input); break;
                    case 56: stateKey |= 32; level = input.readInt32(); break;
                    case 66: annotations.add(new Segment(input.readBytes().toByteArray())); break;
                    case 248: versionRequirements.add(input.readInt32()); break;
                    case 250: {
                        // For the packed form, the length prefix becomes a temporary limit so the
                        // loop reads only that many bytes. popLimit then restores the enclosing
                        // limit.
                        int limit = input.pushLimit(input.readRawVarint32());
                        while (input.getBytesUntilLimit() > 0) {
                            versionRequirements.add(input.readInt32());
                        }
                        input.popLimit(limit);
                        break;
                    }
                    default:
                        // skipField returns false on an end-group tag; setting tag to 0 makes the
                        // check below leave the loop.
                        if (!input.skipField(tag, unknownOutput)) {
                            tag = 0;
                        }
                }
                if (tag == 0) {
                    break;
                }
            }
            // Flushing pushes buffered unknown bytes into unknown before the finally block reads
            // them.
            unknownOutput.flush();
        } catch (IOException e) {
            // The partly parsed message rides on the error so ProtoTypeAliasBuilder.mergeFrom can
            // still merge the fields read before the failure.
            InvalidProtoError error = new InvalidProtoError(e.getMessage());
            error.unfinishedMessage = this;
            throw error;
        } finally {
            // This runs on failure too, so a partial message also gets read-only lists and the
            // unknown bytes collected so far.
            items = Collections.unmodifiableList(typeParameters);
            extraItems = Collections.unmodifiableList(annotations);
            pendingItems = Collections.unmodifiableList(versionRequirements);
            copyableKey = new Segment(unknown.toByteString().toByteArray());
        }
    }

    /**
     * The result's encoding is current's bytes followed by the new bytes. For example, A then B
     * yields A+B, which protocol buffers read as B merged over A.
     */
    private static ProtoType merged(ProtoType current, CodedInputStream input) throws IOException {
        ProtoTypeBuilder builder = ProtoType.newBuilder(current);
        builder.mergeFromMessage(new ProtoType(new Segment(input.readBytes().toByteArray())));
        return builder.buildPartial();
    }

    /** The name is required. */
    @Override
    public boolean isInitialized() {
        // Only bit 2 (count) is checked; every other field is optional.
        return (stateKey & 2) == 2;
    }
}
