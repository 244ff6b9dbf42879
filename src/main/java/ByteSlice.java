/**
 * Holds a byte array with an offset and a length; clone copies the whole array, not just the
 * slice, and keeps the same offset and length.
 */
public class ByteSlice implements Cloneable {

	public byte[] data;

	public int offset;

	public int length;

	public final Object clone() {
		byte[] byteBuf = new byte[data.length];
		System.arraycopy(data, 0, byteBuf, 0, data.length);
		return new ByteSlice(byteBuf, getOffset(), getLength());
	}

	public ByteSlice(byte[] block, int offset, int len) {
		data = block;
		this.offset = offset;
		length = len;
	}

	public final int getOffset() {
		return offset;
	}

	public final int getLength() {
		return length;
	}

	public final byte[] getData() {
		return data;
	}
}
