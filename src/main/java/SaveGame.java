import javax.microedition.rms.RecordStore;

/**
 * Keeps the score table string in the MIDlet's record store, so that it survives a restart.
 */
public class SaveGame {
    static final String STORE = "WicketKeeping";

    /**
     * Gives back the table last saved, or null when nothing has been saved yet.
     */
    static String getGameData() {
        try {
            RecordStore rs = RecordStore.openRecordStore(STORE, true);
            String data = null;
            if (rs.getNumRecords() > 0) {
                data = new String(rs.getRecord(1), "UTF-8");
            }
            rs.closeRecordStore();
            return data;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    static void saveGame(String data) {
        try {
            RecordStore rs = RecordStore.openRecordStore(STORE, true);
            byte[] b = data.getBytes("UTF-8");
            if (rs.getNumRecords() == 0) {
                rs.addRecord(b, 0, b.length);
            } else {
                rs.setRecord(1, b, 0, b.length);
            }
            rs.closeRecordStore();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
