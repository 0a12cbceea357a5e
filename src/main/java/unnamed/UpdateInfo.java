package unnamed;

/**
 * One version in the update version list. The block/flag/value fields are what UpdateVerInfo.dat
 * stores (see PacketCodec); the named fields are what the dex installer and path manager read.
 */
public class UpdateInfo {
    public String block1;
    public String block2;
    public String block3;
    public String block4;
    public String block5;
    public String block6;
    public String block7;
    public String block8;
    public String block9;
    public boolean flag1;
    public boolean flag2;
    public int value1;
    public int value2;
    public long value3;
    public int value4;

    public String versionName;
    public String versionCode;
    public boolean valid;
    public boolean enabled;
    public boolean downloaded;
    public long validDays;
    public long expireTime;
}
