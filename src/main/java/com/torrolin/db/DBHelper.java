/*
 * Defines the app's local SQLite database through SQLiteOpenHelper. It creates six tables with
 * fixed schemas and, on first creation, fills the search suggestion table with a ranked list of
 * canned queries. Callers share one helper through getInstance and take column names from the
 * public static projection arrays, which must stay in step with the create statements below.
 * Android calls onCreate when the database file does not yet exist and onUpgrade when the stored
 * schema version is older than DATABASE_VERSION. The upgrade path drops every table and reruns
 * onCreate, so stored rows are not carried across a version change.
 */
package com.torrolin.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

/**
 * Holds the schema, the projections used to query each table, and the lifecycle callbacks that
 * build or rebuild the database file.
 */
public class DBHelper extends SQLiteOpenHelper {

    /**
     * Table name constants are shared by the create strings, the drop statements in onUpgrade and
     * the projection users, so renaming one here renames it everywhere that uses the constant.
     */
    public static final String TABLE_Node = "node";
    public static final String TABLE_Update = "notupdate";
    public static final String TABLE_Download = "download";
    public static final String TABLE_Theme = "theme";
    public static final String TABLE_TEMP = "temp";
    public static final String TABLE_Sug = "sug";
    private static final String DATABASE_NAME = "plazza.db";
    /**
     * Raising this value makes Android call onUpgrade on devices with an older file. That wipes
     * and rebuilds all six tables, including a fresh seeding of suggestions.
     */
    private static final int DATABASE_VERSION = 85;
    /**
     * Projection for the download table. Every name listed must exist in DATABASE_CREATE2 or a
     * query using it fails. The cursor's column indexes follow the order of this array, not the
     * order of the table's columns.
     */
    public static String[] download_allColumns = {"tag", "nid", "version", "name", "title", "icon", "versioncode", "progress", "finished", "downloadtime", "stopped", "rand", "size", "diffinstall", "speed", "diffsize", "datasize", "pnode", "variant"};
    /**
     * Projection for the node table. It names the same columns as DATABASE_CREATE but in a
     * different order, so index-based cursor reads must follow this array.
     */
    public static String[] node_allColumns = {"nid", "version", "name", "title", "icon", "versioncode", "c_version", "c_versioncode", "size", "progress"};
    public static String[] update_allColumns = {"nid", "version", "name", "title", "icon"};
    public static String[] theme_allColumns = {"id", "pkg", "title"};
    /**
     * Projection for the temp table. Its order differs from DATABASE_CREATE5, so cursor indexes
     * come from this array.
     */
    public static String[] temp_allColumns = {"l", "k", "pr", "pe", "pt", "pw", "pn", "pf", "p", "dl", "c", "vc", "pv", "ds", "i0", "i1", "i2", "i3", "i4", "i5", "i6", "i7", "i8", "i9", "dt", "w", "r", "i", "cl", "d", "t", "n", "s", "vs", "mv", "v", "ni", "time", "v1", "v2", "v3", "v4", "v5", "b", "a"};
    /**
     * The last entry is an SQL alias that returns suggest_text_1 a second time under the name
     * suggest_intent_data. These two names match the Android SearchManager suggestion column
     * names, so one stored text serves as both the shown label and the intent data.
     */
    public static String[] sug_allColumns = {"_id", "suggest_text_1", "pos", "suggest_text_1 as suggest_intent_data"};
    /**
     * Shared helper, built lazily by getInstance on first use and then reused for the life of the
     * process.
     */
    private static DBHelper mInstance = null;
    /**
     * Because nid is declared integer primary key, it becomes an alias for SQLite's rowid.
     * Inserting a row with an nid that already exists is a constraint conflict rather than a
     * second row.
     */
    private static final String DATABASE_CREATE = "create table " + TABLE_Node + "( " + "nid" + " integer  primary key , " + "version" + " text , " + "name" + " text , " + "title" + " text , " + "icon" + " text , " + "versioncode" + " integer , " + "size" + " text, " + "c_version" + " text , " + "c_versioncode" + " integer , " + "progress" + " integer);";
    /**
     * Column types here decide SQLite type affinity. For example, a string stored in an integer
     * column that looks numeric is converted to an integer on insert.
     */
    private static final String DATABASE_CREATE5 = "create table " + TABLE_TEMP + "( " + "ni" + " integer primary key , " + "v" + " integer, " + "mv" + " integer , " + "vs" + " text , " + "s" + " text , " + "n" + " text , " + "t" + " text , " + "d" + " text , " + "cl" + " text , " + "i" + " text , " + "r" + " integer , " + "w" + " integer , " + "dt" + " integer , " + "i1" + " text , " + "i2" + " text , " + "i3" + " text , " + "i4" + " text , " + "i5" + " text, " + "i6" + " text , " + "i7" + " text , " + "i8" + " text , " + "i9" + " text , " + "i0" + " text , " + "ds" + " integer , " + "pv" + " integer , " + "vc" + " integer , " + "c" + " integer , " + "dl" + " integer , " + "p" + " text , " + "pf" + " integer , " + "pn" + " text, " + "pw" + " text, " + "pt" + " text, " + "pe" + " text, " + "pr" + " integer, " + "k" + " integer, " + "l" + " integer," + "a" + " integer, " + " " + "time" + " integer, " + " " + "v1" + " integer, " + " " + "v2" + " integer, " + " " + "v3" + " integer, " + " " + "v4" + " integer, " + " " + "v5" + " integer, " + " " + "b" + " integer);";
    /**
     * _id is autoincrement, so seeded rows get ids in insertion order. The uadded column is not in
     * sug_allColumns and insertSuggestions never sets it, so seeded rows hold null there.
     */
    private static final String DATABASE_CREATE6 = "create table " + TABLE_Sug + "( " + "_id" + " integer primary key autoincrement , " + "suggest_text_1" + " text, " + " " + "pos" + " integer, " + " " + "uadded" + " integer );";
    /**
     * tag is a text primary key, so each download row is unique by tag. The etag column exists in
     * the table but is not in download_allColumns, so the standard projection never returns it.
     */
    private static final String DATABASE_CREATE2 = "create table " + TABLE_Download + "( " + "tag" + " text primary key , " + "nid" + " integer, " + "version" + " text , " + "name" + " text , " + "title" + " text , " + "icon" + " text , " + "versioncode" + " integer , " + "progress" + " integer, " + "finished" + " integer, " + "downloadtime" + " text, " + "stopped" + " integer, " + "etag" + " text, " + "rand" + " integer, " + "size" + " text," + "diffsize" + " text," + "datasize" + " text, " + "diffinstall" + " integer, " + "speed" + " real, " + "pnode" + " integer, " + "variant" + " text);";
    private static final String DATABASE_CREATE3 = "create table " + TABLE_Update + "( " + "nid" + " integer  primary key , " + "version" + " text , " + "name" + " text , " + "title" + " text , " + "icon" + " text );";
    /**
     * The id column is generated by SQLite. Inserts should leave it unset; the NOT NULL constraint
     * is met by the generated value.
     */
    private static final String DATABASE_CREATE4 = "create table " + TABLE_Theme + "( " + "id" + " integer PRIMARY KEY AUTOINCREMENT NOT NULL, " + "title" + " text , " + "pkg" + " text );";

    /**
     * Does not open the file. SQLiteOpenHelper opens it lazily on the first getReadableDatabase or
     * getWritableDatabase call, and that first open is what runs onCreate or onUpgrade.
     */
    public DBHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Returns the cached helper. ctx is used only on the first call; later calls return the
     * existing instance whatever context they pass.
     */
    public static DBHelper getInstance(Context ctx) {

        if (mInstance == null) {
            mInstance = new DBHelper(ctx);
        }
        return mInstance;
    }

    // Seeds the search suggestion table with popular queries, ranked by pos.
    private void insertSuggestions(SQLiteDatabase db) {

        // The whole seeding sequence sits in one try block. If any statement throws, the remaining
        // batches are skipped and onCreate still returns normally.
        try {
            // The delete runs in its own committed transaction before any insert, so the inserts
            // always start from an empty table and seeding twice cannot duplicate rows.
            db.beginTransaction();
            db.execSQL("delete from " + TABLE_Sug);
            db.setTransactionSuccessful();
            db.endTransaction();
            // Each batch commits on its own. If a later batch fails, the rows from earlier batches
            // are already stored.
            db.beginTransaction();
            // Each batch is a single INSERT that selects from a chain of literal rows joined by
            // UNION. UNION drops exact duplicate (text, pos) pairs and does not guarantee row
            // order, so _id order is not a ranking. Rank lives in pos, with larger meaning more
            // popular. For example, ordering by pos descending returns the first literal here, at
            // 771948, first.
            db.execSQL("insert into " + TABLE_Sug + " (suggest_text_1,pos) " +
                    "SELECT 'Plazza',771948 UNION " +
                    "SELECT 'بازی',771947 UNION " +
                    "SELECT 'تلگرام',747136 UNION " +
                    "SELECT 'Instagram',579442 UNION " +
                    "SELECT 'Telegram',522434 UNION " +
                    "SELECT 'فوتبال',419658 UNION " +
                    "SELECT 'بازار',306726 UNION " +
                    "SELECT 'clash of clans',300241 UNION " +
                    "SELECT 'اینستاگرام',276269 UNION " +
                    "SELECT 'کلش',247670 UNION " +
                    "SELECT 'بازی جدید',238868 UNION " +
                    "SELECT 'ماشین بازی',225917 UNION " +
                    "SELECT 'دیوار',204504 UNION " +
                    "SELECT 'gta',194104 UNION " +
                    "SELECT 'بازی ماشین',193756 UNION " +
                    "SELECT 'بازی فوتبال',185868 UNION " +
                    "SELECT 'IMO',180027 UNION " +
                    "SELECT 'BeeTalk',164396 UNION " +
                    "SELECT 'بازی جنگی',160837 UNION " +
                    "SELECT 'تلگرام فارسی',160138 UNION " +
                    "SELECT 'کلش اف کلنز',157770 UNION " +
                    "SELECT 'line',150472 UNION " +
                    "SELECT 'لانچر',149639 UNION " +
                    "SELECT 'whatsApp',145131 UNION " +
                    "SELECT 'واتساپ',141145 UNION " +
                    "SELECT 'WhatsApp Messenger',137364 UNION " +
                    "SELECT 'دیکشنری ',134354 UNION " +
                    "SELECT 'minecraft',129946 UNION " +
                    "SELECT 'بازی فکری',125649 UNION " +
                    "SELECT 'لاین',123907 UNION " +
                    "SELECT 'launcher',121357 UNION " +
                    "SELECT 'بازی دخترانه',119443 UNION " +
                    "SELECT 'پلازا',118485 UNION " +
                    "SELECT 'زامبی',115609 UNION " +
                    "SELECT 'تانگو',105055 UNION " +
                    "SELECT 'Facebook',104395 UNION " +
                    "SELECT 'keyboard',98787 UNION " +
                    "SELECT 'تلویزیون',95158 UNION " +
                    "SELECT 'Google Play services',95035 UNION " +
                    "SELECT 'mx player',94631 UNION " +
                    "SELECT 'رمان',94622 UNION " +
                    "SELECT 'کیبورد',94346 UNION " +
                    "SELECT 'ماشین',94278 UNION " +
                    "SELECT 'بازی رایگان',94040 UNION " +
                    "SELECT 'root',92115 UNION " +
                    "SELECT 'بیتالک',87998 UNION " +
                    "SELECT 'zombie',87486 UNION " +
                    "SELECT 'hotspot',83546 UNION " +
                    "SELECT 'آپارات',82630 UNION " +
                    "SELECT 'angry birds',82081 UNION " +
                    "SELECT 'تم',81237 ");
            // Commits the first batch. Its lowest pos is 81237, and the next batch starts just
            // below that.
            db.setTransactionSuccessful();
            db.endTransaction();
            db.beginTransaction();
            // pos continues downward from 79635, below the previous batch's lowest value, so the
            // batches stack into one descending order and sorting by pos never interleaves them.
            db.execSQL("insert into " + TABLE_Sug + " (suggest_text_1,pos) " +
                    "SELECT 'هواپیما',79635 UNION " +
                    "SELECT 'Star Girl',78638 UNION " +
                    "SELECT 'clash',76903 UNION " +
                    "SELECT 'جنگی',76202 UNION " +
                    "SELECT 'مرورگر',76129 UNION " +
                    "SELECT 'پیامک',75722 UNION " +
                    "SELECT 'روت',74914 UNION " +
                    "SELECT 'Viber',74671 UNION " +
                    "SELECT 'Tango',74073 UNION " +
                    "SELECT 'برنامه بازار',71041 UNION " +
                    "SELECT 'Google',70825 UNION " +
                    "SELECT 'فیلتر شکن',70533 UNION " +
                    "SELECT 'vpn',69753 UNION " +
                    "SELECT 'جی تی ای',69167 UNION " +
                    "SELECT 'واتس اپ',68862 UNION " +
                    "SELECT 'بازی ها',67632 UNION " +
                    "SELECT 'موتور',66871 UNION " +
                    "SELECT 'wifi',66101 UNION " +
                    "SELECT 'سایفون',65566 UNION " +
                    "SELECT 'تقویم',65332 UNION " +
                    "SELECT 'وایبر',64805 UNION " +
                    "SELECT 'جدول',64436 UNION " +
                    "SELECT 'عکس',64190 UNION " +
                    "SELECT 'pes',63061 UNION " +
                    "SELECT 'wallpaper',62513 UNION " +
                    "SELECT 'قفل برنامه',62289 UNION " +
                    "SELECT 'موبوگرام',61623 UNION " +
                    "SELECT 'SHAREit',61118 UNION " +
                    "SELECT 'قفل',59828 UNION " +
                    "SELECT 'Minecraft - Pocket Edition',59783 UNION " +
                    "SELECT 'football',58227 UNION " +
                    "SELECT 'sniper',57000 UNION " +
                    "SELECT 'girl',56123 UNION " +
                    "SELECT 'برنامه های رایگان ',56068 UNION " +
                    "SELECT 'تصویر زمینه',56025 UNION " +
                    "SELECT 'game',55400 UNION " +
                    "SELECT 'aa',54604 UNION " +
                    "SELECT 'plus',54504 UNION " +
                    "SELECT 'stickman',54282 UNION " +
                    "SELECT 'sex',54146 UNION " +
                    "SELECT 'ایمو',53926 UNION " +
                    "SELECT 'والپیپر',53444 UNION " +
                    "SELECT 'فتوشاپ',53325 UNION " +
                    "SELECT 'قفل برنامه ها',52578 UNION " +
                    "SELECT 'قفل صفحه',52152 UNION " +
                    "SELECT 'sims',51638 UNION " +
                    "SELECT 'fifa',51520 UNION " +
                    "SELECT 'انتی ویروس',51280 UNION " +
                    "SELECT 'والیبال',50878 UNION " +
                    "SELECT 'تم گوشی',50817 ");
            // Commits the second batch, which ends at pos 50817.
            db.setTransactionSuccessful();
            db.endTransaction();
            db.beginTransaction();
            // Continues the ranking at 50706. Trailing spaces inside some literals are stored as
            // given, so those texts differ from the same word without the space.
            db.execSQL("insert into " + TABLE_Sug + " (suggest_text_1,pos) " +
                    "SELECT 'هک ',50706 UNION " +
                    "SELECT 'کانتر',50179 UNION " +
                    "SELECT 'photo',49944 UNION " +
                    "SELECT 'google play',49549 UNION " +
                    "SELECT 'dictionary ',48487 UNION " +
                    "SELECT 'instA',46541 UNION " +
                    "SELECT 'YouTube',45890 UNION " +
                    "SELECT 'وای فای',45886 UNION " +
                    "SELECT 'تیکن',45567 UNION " +
                    "SELECT 'ترسناک',44958 UNION " +
                    "SELECT 'بازی ترسناک',44535 UNION " +
                    "SELECT 'بن تن',44186 UNION " +
                    "SELECT 'ویرایش عکس',44051 UNION " +
                    "SELECT 'کلش فارسی',43849 UNION " +
                    "SELECT 'lego',43838 UNION " +
                    "SELECT 'فیلم',43637 UNION " +
                    "SELECT 'حکم',43393 UNION " +
                    "SELECT 'adm',43039 UNION " +
                    "SELECT 'dragon',42891 UNION " +
                    "SELECT 'pdf',42004 UNION " +
                    "SELECT 'GTA v',41687 UNION " +
                    "SELECT 'opera',41681 UNION " +
                    "SELECT 'آنتی ویروس',41576 UNION " +
                    "SELECT 'Theme',41557 UNION " +
                    "SELECT 'دخترانه',41555 UNION " +
                    "SELECT 'قرآن',41453 UNION " +
                    "SELECT 'soccer',41421 UNION " +
                    "SELECT 'ساعت',41393 UNION " +
                    "SELECT 'chat',41368 UNION " +
                    "SELECT 'مرد عنکبوتی',41125 UNION " +
                    "SELECT 'دوربین',41003 UNION " +
                    "SELECT 'browser',40978 UNION " +
                    "SELECT 'استیکر',40793 UNION " +
                    "SELECT 'واتس آپ',40363 UNION " +
                    "SELECT 'چراغ قوه',40247 UNION " +
                    "SELECT 'پلی استیشن ',40150 UNION " +
                    "SELECT 'zapya',39981 UNION " +
                    "SELECT 'رایگان',39964 UNION " +
                    "SELECT 'marvel',39765 UNION " +
                    "SELECT 'Hay Day',39629 UNION " +
                    "SELECT 'اکشن',39628 UNION " +
                    "SELECT 'car',39263 UNION " +
                    "SELECT 'جنگ',38579 UNION " +
                    "SELECT 'کتاب',38517 UNION " +
                    "SELECT 'بازی های جدید',38255 UNION " +
                    "SELECT 'گوگل پلی',38120 UNION " +
                    "SELECT 'کامیون',37132 UNION " +
                    "SELECT 'player',37092 UNION " +
                    "SELECT 'همراه بانک',37071 UNION " +
                    "SELECT 'go launcher',36726 ");
            // Commits the third batch, which ends at pos 36726.
            db.setTransactionSuccessful();
            db.endTransaction();
            db.beginTransaction();
            // Continues the ranking at 36661, below the previous batch.
            db.execSQL("insert into " + TABLE_Sug + " (suggest_text_1,pos) " +
                    "SELECT 'پلاس',36661 UNION " +
                    "SELECT 'کشتی کج',36473 UNION " +
                    "SELECT 'photo editor',36454 UNION " +
                    "SELECT 'فیسبوک',35988 UNION " +
                    "SELECT 'simulator',35792 UNION " +
                    "SELECT 'نقشه کلش',35789 UNION " +
                    "SELECT 'اپارات',35619 UNION " +
                    "SELECT 'farm',35322 UNION " +
                    "SELECT 'Plants vs. Zombies',34923 UNION " +
                    "SELECT 'دانلود منیجر',34382 UNION " +
                    "SELECT 'هواشناسی',33796 UNION " +
                    "SELECT 'قاب عکس',33603 UNION " +
                    "SELECT 'فال',33582 UNION " +
                    "SELECT 'برنامه',33581 UNION " +
                    "SELECT 'camera',33537 UNION " +
                    "SELECT 'کشتی ',33124 UNION " +
                    "SELECT 'hack',33093 UNION " +
                    "SELECT 'اژدها',33065 UNION " +
                    "SELECT 'لگو',32960 UNION " +
                    "SELECT 'gameloft',32884 UNION " +
                    "SELECT 'spider man',32881 UNION " +
                    "SELECT 'بتمن',32865 UNION " +
                    "SELECT 'app lock',32164 UNION " +
                    "SELECT 'tv',32100 UNION " +
                    "SELECT 'فیلترشکن',31859 UNION " +
                    "SELECT 'Google Play Games',31731 UNION " +
                    "SELECT 'گربه',31488 UNION " +
                    "SELECT 'عکس نوشته',31393 UNION " +
                    "SELECT 'file manager',31241 UNION " +
                    "SELECT 'نقاشی',31201 UNION " +
                    "SELECT 'عکاسی',31024 UNION " +
                    "SELECT 'aparat',30921 UNION " +
                    "SELECT 'talking',30638 UNION " +
                    "SELECT 'music',30230 UNION " +
                    "SELECT 'هک وای فای',30207 UNION " +
                    "SELECT 'radio javan ',30083 UNION " +
                    "SELECT 'ES File Explorer File Manager',30031 UNION " +
                    "SELECT 'gps',30014 UNION " +
                    "SELECT 'صفحه کلید',29864 UNION " +
                    "SELECT 'sms',29741 UNION " +
                    "SELECT 'assassin',29579 UNION " +
                    "SELECT 'مزرعه',29435 UNION " +
                    "SELECT 'گوگل',29223 UNION " +
                    "SELECT 'تفنگ',29190 UNION " +
                    "SELECT 'insta follow',29179 UNION " +
                    "SELECT 'هکر ',28792 UNION " +
                    "SELECT 'gun ',28747 UNION " +
                    "SELECT 'LINE: Free Calls & Messages',28735 UNION " +
                    "SELECT 'تفنگ بازی',28658 UNION " +
                    "SELECT 'antivirus',28477 ");
            // Commits the fourth batch, which ends at pos 28477.
            db.setTransactionSuccessful();
            db.endTransaction();
            db.beginTransaction();
            // Final batch, starting at 28320 and ending at 22997, the lowest pos in the seeded
            // set.
            db.execSQL("insert into " + TABLE_Sug + " (suggest_text_1,pos) " +
                    "SELECT 'پو',28320 UNION " +
                    "SELECT 'زاپیا',28292 UNION " +
                    "SELECT 'اینترنت',28127 UNION " +
                    "SELECT 'نقشه ',28088 UNION " +
                    "SELECT 'نینجا',27935 UNION " +
                    "SELECT 'کلش رویال',27840 UNION " +
                    "SELECT 'soccer stars',27817 UNION " +
                    "SELECT 'پازل',27652 UNION " +
                    "SELECT 'opera mini',27560 UNION " +
                    "SELECT 'آشپزی',27249 UNION " +
                    "SELECT 'موتور بازی',27235 UNION " +
                    "SELECT 'دانلود',27227 UNION " +
                    "SELECT 'music player',26751 UNION " +
                    "SELECT 'قران',26740 UNION " +
                    "SELECT 'شکار',26692 UNION " +
                    "SELECT 'باتری',26166 UNION " +
                    "SELECT 'فونت',26094 UNION " +
                    "SELECT 'xmod',26033 UNION " +
                    "SELECT 'بی تاک',25805 UNION " +
                    "SELECT 'ریکاوری ',25674 UNION " +
                    "SELECT 'ninja',25565 UNION " +
                    "SELECT 'pou',25194 UNION " +
                    "SELECT 'psiphon',25122 UNION " +
                    "SELECT 'cut the rope',25111 UNION " +
                    "SELECT 'war',25105 UNION " +
                    "SELECT 'موزیک',25092 UNION " +
                    "SELECT 'clash royal',25085 UNION " +
                    "SELECT 'battery',25031 UNION " +
                    "SELECT 'استراتژی',24981 UNION " +
                    "SELECT 'جعبه ابزار',24762 UNION " +
                    "SELECT 'Boss',24437 UNION " +
                    "SELECT 'need for speed',24418 UNION " +
                    "SELECT 'sony',24349 UNION " +
                    "SELECT 'تقویم شمسی',24052 UNION " +
                    "SELECT 'mortal kombat',23924 UNION " +
                    "SELECT 'Subway Surfers',23904 UNION " +
                    "SELECT 'office',23825 UNION " +
                    "SELECT 'زنگ موبایل',23805 UNION " +
                    "SELECT 'Lucky Patcher',23735 UNION " +
                    "SELECT 'تخته نرد',23728 UNION " +
                    "SELECT 'موزیک پلیر',23464 UNION " +
                    "SELECT 'Candy Crush Saga',23448 UNION " +
                    "SELECT 'Clean Master - Free Optimizer',23368 UNION " +
                    "SELECT 'wwe',23299 UNION " +
                    "SELECT 'سگا',23292 UNION " +
                    "SELECT 'sexy',23202 UNION " +
                    "SELECT 'pro',23094 UNION " +
                    "SELECT 'فکری',23079 UNION " +
                    "SELECT 'گالری',23060 UNION " +
                    "SELECT 'lock',22997 ");
            // Last commit. After it, the table holds every distinct literal from the batches that
            // ran.
            db.setTransactionSuccessful();
            db.endTransaction();

        } catch (Exception e) {
        }

    }

    /**
     * Runs once, inside the transaction SQLiteOpenHelper opens for a new file, and again after
     * each onUpgrade.
     */
    @Override
    public void onCreate(SQLiteDatabase database) {
        // No table references another, so the create order is free. The one fixed rule is that the
        // suggestion table must exist before insertSuggestions runs.
        database.execSQL(DATABASE_CREATE);
        database.execSQL(DATABASE_CREATE2);
        database.execSQL(DATABASE_CREATE3);
        database.execSQL(DATABASE_CREATE4);
        database.execSQL(DATABASE_CREATE5);
        database.execSQL(DATABASE_CREATE6);
        // Seeding happens only here, so suggestions are rebuilt only when the database is created
        // or upgraded.
        this.insertSuggestions(database);
    }

    /**
     * Applies to any older version, whatever the gap. There is no step-by-step migration, so all
     * six tables lose their rows.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Logs both version numbers before the drops, so a wipe can be traced in the device log.
        Log.w(DBHelper.class.getName(), "Upgrading database from version " + oldVersion + " to " + newVersion + ", which will destroy all old data");
        // IF EXISTS lets each drop succeed even when the older schema never had that table, so the
        // upgrade cannot fail on a missing table.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_Node);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_Download);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_Update);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_Theme);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_TEMP);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_Sug);
        // Rebuilds every table with the current schema and reseeds the suggestions, leaving the
        // database in the same state as a fresh install.
        onCreate(db);
    }

}
