/*
 * Builds a protocol buffer message, merging in parsed input or other messages.
 */
package unnamed;

import java.io.IOException;

import kotlin.reflect.jvm.internal.impl.protobuf.CodedInputStream;
import kotlin.reflect.jvm.internal.impl.protobuf.ExtensionRegistryLite;

public interface ProtoBuilder {
    ProtoMessage build();

    ProtoBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException;

    ProtoBuilder mergeFrom(GeneratedProto other);
}
