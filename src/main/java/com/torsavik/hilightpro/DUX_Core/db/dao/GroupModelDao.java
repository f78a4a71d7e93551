/*
 * Maps GroupModel objects to rows of the GROUP_MODEL table for greenDAO. Properties gives each of
 * the eleven columns an ordinal, a Java type and a column name, and createTable and dropTable
 * manage the schema. bindValues writes an entity into 1-based statement parameters, while
 * readEntity reads cursor columns starting at a given offset. The column order has to agree across
 * Properties, createTable, both bindValues and readEntity. The id column is the row key and is
 * filled from SQLite's row id on insert.
 */
package com.torsavik.hilightpro.DUX_Core.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.torsavik.hilightpro.DUX_View_Home_MVP.models.GroupModel;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "GROUP_MODEL".
*/
public class GroupModelDao extends AbstractDao<GroupModel, Long> {

    public static final String TABLENAME = "GROUP_MODEL";

    /**
     * Properties of entity GroupModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal is the column's position in createTable and in readEntity, and its bind
         * index minus one.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property GroupId = new Property(1, String.class, "groupId", false, "GROUP_ID");
        public final static Property GroupName = new Property(2, String.class, "groupName", false, "GROUP_NAME");
        public final static Property Json = new Property(3, String.class, "json", false, "JSON");
        public final static Property CurrentItem = new Property(4, int.class, "currentItem", false, "CURRENT_ITEM");
        public final static Property SegmentedIndex = new Property(5, int.class, "segmentedIndex", false, "SEGMENTED_INDEX");
        /**
         * A nullable Boolean stored as INTEGER 1, 0 or NULL.
         */
        public final static Property On = new Property(6, Boolean.class, "on", false, "ON");
        public final static Property GroupedType = new Property(7, int.class, "groupedType", false, "GROUPED_TYPE");
        public final static Property DeviceType = new Property(8, int.class, "deviceType", false, "DEVICE_TYPE");
        public final static Property ColorTempItemJson = new Property(9, String.class, "colorTempItemJson", false, "COLOR_TEMP_ITEM_JSON");
        public final static Property RgbItemJson = new Property(10, String.class, "rgbItemJson", false, "RGB_ITEM_JSON");
    }


    public GroupModelDao(DaoConfig config) {
        super(config);
    }
    
    public GroupModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists, the statement runs without error on a database that already has the
        // table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"GROUP_MODEL\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"GROUP_ID\" TEXT," + // 1: groupId
                "\"GROUP_NAME\" TEXT," + // 2: groupName
                "\"JSON\" TEXT," + // 3: json
                "\"CURRENT_ITEM\" INTEGER NOT NULL ," + // 4: currentItem
                "\"SEGMENTED_INDEX\" INTEGER NOT NULL ," + // 5: segmentedIndex
                "\"ON\" INTEGER," + // 6: on
                "\"GROUPED_TYPE\" INTEGER NOT NULL ," + // 7: groupedType
                "\"DEVICE_TYPE\" INTEGER NOT NULL ," + // 8: deviceType
                "\"COLOR_TEMP_ITEM_JSON\" TEXT," + // 9: colorTempItemJson
                "\"RGB_ITEM_JSON\" TEXT);"); // 10: rgbItemJson
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GROUP_MODEL\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, GroupModel entity) {
        // Null fields are skipped rather than bound, so clearing first keeps a reused statement
        // from carrying over the previous entity's values.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // SQL parameters are 1-based: id has ordinal 0 and binds to parameter 1.
            stmt.bindLong(1, id);
        }
 
        String groupId = entity.getGroupId();
        if (groupId != null) {
            stmt.bindString(2, groupId);
        }
 
        String groupName = entity.getGroupName();
        if (groupName != null) {
            stmt.bindString(3, groupName);
        }
 
        String json = entity.getJson();
        if (json != null) {
            stmt.bindString(4, json);
        }
        stmt.bindLong(5, entity.getCurrentItem());
        stmt.bindLong(6, entity.getSegmentedIndex());
 
        Boolean on = entity.getOn();
        if (on != null) {
            // true is bound as 1 and false as 0; null is left unbound, so it is written as NULL.
            stmt.bindLong(7, on ? 1L: 0L);
        }
        stmt.bindLong(8, entity.getGroupedType());
        stmt.bindLong(9, entity.getDeviceType());
 
        String colorTempItemJson = entity.getColorTempItemJson();
        if (colorTempItemJson != null) {
            stmt.bindString(10, colorTempItemJson);
        }
 
        String rgbItemJson = entity.getRgbItemJson();
        if (rgbItemJson != null) {
            stmt.bindString(11, rgbItemJson);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, GroupModel entity) {
        // Mirror of the DatabaseStatement version for Android's SQLiteStatement; the two must
        // change together.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String groupId = entity.getGroupId();
        if (groupId != null) {
            stmt.bindString(2, groupId);
        }
 
        String groupName = entity.getGroupName();
        if (groupName != null) {
            stmt.bindString(3, groupName);
        }
 
        String json = entity.getJson();
        if (json != null) {
            stmt.bindString(4, json);
        }
        stmt.bindLong(5, entity.getCurrentItem());
        stmt.bindLong(6, entity.getSegmentedIndex());
 
        Boolean on = entity.getOn();
        if (on != null) {
            stmt.bindLong(7, on ? 1L: 0L);
        }
        stmt.bindLong(8, entity.getGroupedType());
        stmt.bindLong(9, entity.getDeviceType());
 
        String colorTempItemJson = entity.getColorTempItemJson();
        if (colorTempItemJson != null) {
            stmt.bindString(10, colorTempItemJson);
        }
 
        String rgbItemJson = entity.getRgbItemJson();
        if (rgbItemJson != null) {
            stmt.bindString(11, rgbItemJson);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset lets greenDAO read an entity whose columns start later in a wider row, such as a
        // joined query.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public GroupModel readEntity(Cursor cursor, int offset) {
        GroupModel entity = new GroupModel();
        readEntity(cursor, entity, offset);
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, GroupModel entity, int offset) {
        // Nullable columns are checked with isNull, and the NOT NULL int columns are read
        // directly.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setGroupId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setGroupName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setJson(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCurrentItem(cursor.getInt(offset + 4));
        entity.setSegmentedIndex(cursor.getInt(offset + 5));
        // Any nonzero stored value reads as true.
        entity.setOn(cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0);
        entity.setGroupedType(cursor.getInt(offset + 7));
        entity.setDeviceType(cursor.getInt(offset + 8));
        entity.setColorTempItemJson(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setRgbItemJson(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(GroupModel entity, long rowId) {
        // Copies the row id SQLite assigned into the entity so that later updates and deletes can
        // find the row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(GroupModel entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(GroupModel entity) {
        // An entity without an id counts as not yet stored.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows the update calls used by DBGroup on this entity type.
        return true;
    }
    
}
