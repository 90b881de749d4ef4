/*
 * Opens a micro file read-only, reads its global header, then parses as many items as the header's
 * count declares, one after another from the same handle. It keeps the header and the items for
 * indexed access. The handle stays open because each item later reads its body through it.
 */
package com.elbelio.omega.microupdate.microfile;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;

public class MicroFileParser {
    
    
    private MicroGlobalHeader globalHeader;
    private List<MicroEntry> microEntryList;
    
    /**
     * Items must be parsed strictly in order, because each MicroEntry.parse leaves the pointer on
     * the next item's header. A count of zero yields an empty list.
     */
    public static MicroFileParser parse(String microFilepath) throws FileNotFoundException, IOException, MicroFileParseException {
        RandomAccessFile in = uncompress(microFilepath);

        MicroGlobalHeader globalHeader = MicroGlobalHeader.parse(in);
        List<MicroEntry> microEntryList = new ArrayList<MicroEntry>();
        int microCount = globalHeader.getMicroCount();
        for (int i = 0; i < microCount; i++) {
            MicroEntry entry = MicroEntry.parse(in, microFilepath);
            microEntryList.add(entry);
        }
 
        return new MicroFileParser(globalHeader, microEntryList);
    }
    
    protected MicroFileParser(MicroGlobalHeader globalHeader, List<MicroEntry> microEntryList) {
        this.globalHeader = globalHeader;
        this.microEntryList = microEntryList;
    }

    public MicroGlobalHeader getGlobalHeader() {
        return globalHeader;
    }
    
    public int getMicroEntryCount() {
        return microEntryList.size();
    }
    
    public MicroEntry getMicroEntry(int index) {
        return microEntryList.get(index);
    }
    
    static RandomAccessFile uncompress(String filepath) throws FileNotFoundException  {
        File file = new File(filepath);
        RandomAccessFile in = new RandomAccessFile(file, "r");
        return in;
    }
}
