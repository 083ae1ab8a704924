package app.net.packet;

import app.io.PacketWriter;

import static app.util.Checks.checkArgument;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Builds an index consisting of unique ids for the data packets.
 */
public class ChunkTable {
    /**
     * The number of fixed items, ie items with a known index
     */
    public static final int FIXED_COUNT = 4;

    /**
     * The total items
     */
    public java.util.ArrayList items;

    /**
     * Constructor
     */
    public ChunkTable() {
        items = new java.util.ArrayList();
    }

    /**
     * Adds a data packet item
     * @param dp the item to add
     */
    public void add(DataPacket dp) {
        // Packets that already have an index are skipped, so adding the same packet twice stores
        // it once.
        if (!dp.isSorted()) {
            int index = items.size();

            if (index >= FIXED_COUNT) {
                // Sizes 0 to 3 give indexes 0 to 3. Size 4 gives 5, and size 5 gives 6.
                index++; // index 4 is not used
            }
            dp.setSortIndex(index);
            items.add(dp);
        }
    }

    /**
     * Builds the index
     * @return the index of ids, so an entry of [3, 1, 1] means the fourth entry
     * actually points to the second element
     */
    public ChunkIndex build() {
        // The array to hold the index
        ChunkIndex index = new ChunkIndex(
                items.size() + 1);

        ArrayList result = new ArrayList();

        // Set up the fixed items
        for (int i = 0; i < FIXED_COUNT; i++) {
            // build needs at least FIXED_COUNT items, or get(i) throws. Fixed items are never
            // merged, even when they are equal.
            DataPacket dp = (DataPacket) items.get(i);
            result.add(dp);
            index.put(dp.getSortIndex(), dp.getSortIndex());
        }

        // Search for duplicates
        int foundDuplicates = 0;
        for (int x = FIXED_COUNT; x < items.size(); x++) {
            DataPacket orig = (DataPacket) items.get(x);
            Iterator i = result.iterator();
            boolean found = false;

            while (i.hasNext() && !found) {
                DataPacket match = (DataPacket) i.next();

                // A duplicate takes the final index of its earlier match. Each duplicate moves
                // later unique items down by one.
                if (orig.equals(match)) {
                    // Duplicate found, so set up the index as such
                    index.put(orig.getSortIndex(),index.lookup(match.getSortIndex()));
                    foundDuplicates++;
                    found = true;
                }
            }

            if (!found) {
                result.add(orig);

                int sortindex = orig.getSortIndex();
                // For indexes 5, 6 and 7 where 6 equals 5: 6 maps to 5 and 7 maps to 6.
                sortindex = sortindex - foundDuplicates;

                // All non-fixed entries must be above 4
                checkArgument(sortindex > FIXED_COUNT);

                index.put(orig.getSortIndex(),sortindex);
            }
        }

        // Now go back through the result array and set the sort index appropriately
        for (Iterator i = result.iterator(); i.hasNext(); ) {
            DataPacket dp = (DataPacket) i.next();
            // Rewrites each kept item to its compacted index. Dropped duplicates keep their old
            // index.
            dp.setSortIndex(index.lookup(dp.getSortIndex()));
        }

        // After build, items holds only unique packets, so writeTo writes each one once.
        items = result;

        return index;
    }

    /**
     * Write this data to the specified writer
     * @param out the output writer
     * @exception IOException
     */
    public void writeTo(PacketWriter out) throws IOException {
        for (Iterator i = items.iterator(); i.hasNext(); ) {
            DataPacket dp = (DataPacket) i.next();
            out.write(dp);
        }
    }


    /**
     * Get the data packet for the specified index
     * @param index the index
     */
    public DataPacket getItem(int index) {
        // Reverses the skipped slot 4: index 5 is list position 4. Index 4 also resolves to
        // position 4.
        if (index > FIXED_COUNT) {
            index--;
        }
        return (DataPacket) items.get(index);
    }
}
