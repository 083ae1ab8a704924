package app.net.packet;

import app.frame.RawFrame;
import app.util.Logger;

public class EncodedPayloadPacket extends BasePacket {

    /** The logger */
    public static Logger LOG = Logger
            .forClass(EncodedPayloadPacket.class);

    /**
     * The data bytes
     */
    public byte[] data;

    /**
     * Constructor
     * @param r the raw frame
     */
    public EncodedPayloadPacket(RawFrame r) {
        super(r);
        // Keeps the frame's bytes and sends them back unchanged from encode.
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
