package app.net.packet;

import app.io.PacketWriter;

import java.io.IOException;

/**
 * Holds a header, a body and an optional trailer packet
 */
public class PacketSequence {

    /**
     * The header packet
     */
    public EncodedPayloadPacket header;
    /**
     * The body packet
     */
    public ExtraPayloadPacket body;
    /**
     * The trailing packet
     */
    public TrailerPacket trailer;

    /**
     * Constructor
     * @param headerInit the header packet
     * @param bodyInit the body packet
     */
    public PacketSequence(EncodedPayloadPacket headerInit, ExtraPayloadPacket bodyInit)
    {
        header = headerInit;
        body = bodyInit;
    }


    /**
     * Write to the writer
     * @param out the output writer
     * @exception IOException
     */
    public void writeTo(PacketWriter out) throws IOException {

        // Writes in a fixed order: header, body, trailer. Any part that is null is skipped rather
        // than written empty.
        if(header != null)
        {
            out.write(header);
        }

        if(body != null)
        {
            out.write(body);
        }

        if (trailer != null)
        {
            out.write(trailer);
        }
    }

    /**
     * Sets the trailer packet
     * @param t the trailer packet
     */
    public void setTrailer(TrailerPacket t)
    {
        // The trailer is optional and must be set before writeTo for it to be written.
        trailer = t;
    }

}
