package app.net.packet;

import static app.util.Checks.checkArgument;

import app.config.DecodeContext;
import app.format.Channel;
import app.format.FlagType;
import app.format.HeightType;
import app.format.PacketInfo;
import app.frame.RawFrame;
import app.util.Logger;

public class DataPacket extends BasePacket implements PacketInfo {
    /** The logger */
    public static Logger LOG = Logger
            .forClass(DataPacket.class);
    /**
     * The tick scale factor
     */
    public static final int TICK_SCALE = 20;

    /**
     * The flags bit pattern
     */
    public byte flagsByte;
    /**
     * The duration in ticks
     */
    public int durationTicks;
    /**
     * The width flag
     */
    public int width;
    /**
     * The height flag
     */
    public int height;
    /**
     * The channel
     */
    public int channel;
    /**
     * The column flag
     */
    public int flags;
    /**
     * The item is enabled
     */
    public boolean enabled;
    /**
     * The item is muted
     */
    public boolean muted;
    /**
     * The name of the item
     */
    public String name;
    /**
     * The extra byte
     */
    public byte extraByte;
    /**
     * The index of this item
     */
    public int sortIndex;
    /**
     * Has the index been set
     */
    public boolean sorted;

    /**
     * Selects the constructor that reads the name from offset 15
     */
    public static class Marker {};

    /**
     * Shared instance passed only to choose the constructor that always reads the name from offset
     * 15.
     */
    public static final Marker MARKER = new Marker();

    /**
     * flagsByte and extraByte stay 0. sorted and muted start false.
     */
    public DataPacket(String name,int durationTicks,int width,boolean enabled,int channel,int flags,int height){
        super(PacketType.DATA);
        this.width = width;
        this.channel = channel;
        this.name = name;
        this.durationTicks = durationTicks;
        this.enabled = enabled;
        this.height = height;
        this.flags = flags;
        this.sorted = false;
        this.muted = false;
    }

    /**
     * Sets the duration
     * @param ticks the duration
     */
    public void setDuration(int ticks) {
        // Once a sort index is set, the fields that encode and equals use are frozen until
        // resetSorted runs.
        checkArgument(!sorted);
        durationTicks = ticks;
    }

    /**
     * Sets the index of this item
     * @param index the index
     */
    public final void setSortIndex(int index) {
        // sorted stays true until resetSorted, so the guarded setters throw in the meantime.
        sortIndex = index;

        sorted = true;
    }

    /**
     * Gets the index of this item
     * @return the index of this item
     */
     public final int getSortIndex() {
        return sortIndex;
    }

    /**
     * If the item has been sorted
     * @return TRUE if the item has been sorted
     */
    public final boolean isSorted() {
        return sorted;
    }

    /**
     * Sets the channel data
     * @param ch the channel
     */
    public void setChannel(int ch)
    {
        checkArgument(!sorted);
        channel = ch;
    }

    /**
     * Sets the height
     * @param h the height
     */
    public void setHeight(int h)
    {
        checkArgument(!sorted);
        height = h;
    }

    /**
     * Sets the column flags column
     * @param f the column
     */
    public void setFlags(int f)
    {
        checkArgument(!sorted);
        flags = f;
    }

    /**
     * Sets the enabled state of the item
     * @param e is this item enabled
     */
    public void setEnabled(boolean e)
    {
        checkArgument(!sorted);
        enabled = e;
    }

    /**
     * Gets the raw data
     * @return the data
     */
    @Override
    public byte[] encode() {
        // A 16-byte header followed by 2 bytes per name character. A 5-character name gives 26
        // bytes. Bytes 3 and 13 stay 0.
        byte[] data = new byte[16 + 2 * name.length()];

        // Stored as ticks multiplied by TICK_SCALE: 100 ticks is written as 2000. The decoding
        // constructors divide by 20 again.
        ByteCodec.writeShort(durationTicks * TICK_SCALE, data, 0);

        if (enabled)
        {
            // In byte 2, bit 0x2 marks enabled and bit 0x8 marks muted. The decoding constructors
            // test the same bits.
            data[2] |= 0x2;
        }
        if (muted)
        {
            data[2] |= 0x8;
        }
        ByteCodec.writeShort(flags, data, 4);
        ByteCodec.writeShort(width, data, 6);
        ByteCodec.writeShort(height, data, 8);
        data[10] = (byte) channel;
        data[11] = flagsByte;
        data[12] = extraByte;
        data[13] = 0;
        // The name length in characters fits one byte. The 1 at offset 15 tells the decoder to
        // take the data[15] == 1 branch.
        data[14] = (byte) name.length();
        data[15] = 1; // Encoding
        StringCodec.writeString(name, data, 16);

        return data;
    }

    /**
     * Overrides the equals test
     * @param obj the object to test
     * @return TRUE if the two objects are equals
     */
    @Override
    public boolean equals(Object obj) {
        // Compares every field that encode writes, but not the sort index. ChunkTable merges items
        // whose fields all match. name must not be null.
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof DataPacket)) {
            return false;
        }

        DataPacket item2 = (DataPacket) obj;

        return durationTicks == item2.durationTicks
                && flags == item2.flags
                && width == item2.width
                && height == item2.height
                && channel == item2.channel
                && enabled == item2.enabled
                && muted == item2.muted
                && flagsByte == item2.flagsByte
                && extraByte == item2.extraByte
                && name.equals(item2.name);
    }

    /**
     * Resets the sorted flag
     */
    public final void resetSorted() {
        sorted = false;
    }

    /**
     * Sets the width
     * @param w the width
     */
    public void setWidth(int w)
    {
        checkArgument(!sorted);
        width = w;
    }

    /**
     * Sets whether this item is muted
     * @param b is this item muted
     */
    public void setMuted(boolean b)
    {
        // Not guarded by the sorted check, so muting still works after the item is indexed.
        muted = b;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Gets the duration of this item
     * @return the duration in ticks
     */
    @Override
    public int getDuration() {
       return durationTicks;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public HeightType getHeightType() {
        return HeightType.fromValue(height);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Channel getChannel() {
        return Channel.fromValue(channel);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public FlagType getFlagType() {
        return FlagType.fromValue(flags);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int getWidth() {
        return width;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getName() {
        return name;
    }

    /**
     * PacketInfo has no flagsByte or extraByte, so both stay 0 in the copy. item and its type
     * getters must not return null.
     */
    public DataPacket(PacketInfo item) {
        super(PacketType.DATA);
        checkArgument(item != null);
        durationTicks = item.getDuration();
        flags = item.getFlagType().getValue();
        width = item.getWidth();
        height = item.getHeightType().getValue();
        channel = item.getChannel().getValue();
        enabled = item.isEnabled();
        name = item.getName();

        muted = item.isMuted();
        sorted = false;
    }

    public DataPacket(RawFrame p, DecodeContext dc) {
        super(p);

        byte[] data = getFrame().getBytes();
        // The reverse of encode. 2000 becomes 100 ticks, and a stored value that is not a multiple
        // of 20 loses its remainder.
        durationTicks = ByteCodec.readShort(data[0], data[1]) / TICK_SCALE;
        flags = ByteCodec.readShort(data[4], data[5]);
        width = ByteCodec.readShort(data[6], data[7]);
        height = ByteCodec.readShort(data[8], data[9]);
        // A byte is sign-extended, so a stored channel of 0x80 or above reads back negative.
        channel = data[10];
        flagsByte = data[11];
        extraByte = data[12];

        sorted = false;

        if ((data[2] & 0x2) != 0) {
            enabled = true;
        }
        if ((data[2] & 0x8) != 0) {
            muted = true;
        }

        // Also sign-extended: a length byte of 0x80 or above gives a negative length.
        int nameLength = data[14];

        // Byte 15 picks the name form. 0 reads from 16 with the context. 1, the form encode
        // writes, reads from 16 without it. Any other value reads from 15 with the context.
        if (data[15] == 0)
        {
            // 16 bytes of the header
            name = StringCodec.readString(data, nameLength, 16,
                    dc);
        } else if (data[15] == 1) {
            name = StringCodec.readString(data, nameLength, 16);
        } else {
            name = StringCodec.readString(data, nameLength, 15,
                    dc);
        }

    }

    /**
     * Ignores byte 15 and always reads the name from offset 15 with the context. extraByte stays
     * 0.
     */
    public DataPacket(RawFrame p, DecodeContext dc, Marker m) {
        super(p);

        byte[] data = getFrame().getBytes();
        durationTicks = ByteCodec.readShort(data[0], data[1]) / TICK_SCALE;
        flags = ByteCodec.readShort(data[4], data[5]);
        width = ByteCodec.readShort(data[6], data[7]);
        height = ByteCodec.readShort(data[8], data[9]);
        channel = data[10];
        flagsByte = data[11];

        sorted = false;

        if ((data[2] & 0x2) != 0) {
            enabled = true;
        }
        if ((data[2] & 0x8) != 0) {
            muted = true;
        }

        int nameLength = data[14];

        // 15 bytes of the header
        name = StringCodec.readString(data, nameLength, 15,
                dc);
    }

    @Override
    public int hashCode() {
        // Uses only name, which equals also compares, so equal packets hash the same.
        return name.hashCode();
    }

    @Override
    public boolean isMuted() {
        return muted;
    }
}
