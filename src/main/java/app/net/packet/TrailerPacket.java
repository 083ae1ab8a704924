package app.net.packet;

import app.frame.RawFrame;
import app.util.Logger;

public class TrailerPacket extends BasePacket {
    /** The logger */
    public static Logger LOG = Logger
            .forClass(TrailerPacket.class);

    /**
     * The data bytes
     */
    public byte[] data;

    /**
     * Constructor
     * @param r the raw frame
     */
    public TrailerPacket(RawFrame r) {
        super(r);
        data = getFrame().getBytes();
    }

    /**
     * Gets the data
     * @return the data
     */
    @Override
    public byte[] encode() {
        // Returns the stored array itself, so a caller that changes it also changes this packet's
        // output.
        return data;
    }
}
