/*
 * Static helpers that persist GroupModel rows through the shared DaoManager session. The
 * color-temperature and RGB items live in two JSON text columns. insertGroup and the two
 * item-specific updates serialize the items with fastjson before writing, and both read methods
 * parse them back through getItems. Write methods catch any exception, print it and return false,
 * while the query methods let exceptions propagate. DaoManager.init must have run first, or the
 * session is null.
 */
package com.torsavik.hilightpro.DUX_Core.db;

import com.alibaba.fastjson.JSON;
import com.torsavik.hilightpro.DUX_Core.db.dao.GroupModelDao;
import com.torsavik.hilightpro.DUX_View_Home_MVP.models.ColorTempItem;
import com.torsavik.hilightpro.DUX_View_Home_MVP.models.GroupModel;
import com.torsavik.hilightpro.DUX_View_Home_MVP.models.RgbItem;

import java.util.List;

public class DBGroup {

    public static boolean insertGroup(GroupModel groupModel) {
        try {
            // The DAO stores only the JSON string columns, so the item objects must be serialized
            // before the row is written.
            groupModel.setColorTempItemJson(JSON.toJSONString(groupModel.getColorTempItem()));
            groupModel.setRgbItemJson(JSON.toJSONString(groupModel.getRgbItem()));
            // When the model has no id, the row id SQLite generates is written back into
            // groupModel.
            DaoManager.getInstance().getDaoSession().getGroupModelDao().insert(groupModel);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
    public static boolean deleteGroup(GroupModel groupModel) {
        try {
            // Deletes by the entity's id inside a transaction.
            DaoManager.getInstance().getDaoSession().getGroupModelDao().deleteInTx(groupModel);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
    public static boolean updateGroup(GroupModel groupModel) {
        try {
            // Writes the JSON strings exactly as they are on the model, so edits to the item
            // objects are saved only through the item-specific updates.
            DaoManager.getInstance().getDaoSession().getGroupModelDao().update(groupModel);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
    public static boolean updateColorTempItem(GroupModel groupModel) {
        try {
            groupModel.setColorTempItemJson(JSON.toJSONString(groupModel.getColorTempItem()));
            DaoManager.getInstance().getDaoSession().getGroupModelDao().update(groupModel);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
    public static boolean updateRgbItem(GroupModel groupModel) {
        try {
            groupModel.setRgbItemJson(JSON.toJSONString(groupModel.getRgbItem()));
            DaoManager.getInstance().getDaoSession().getGroupModelDao().update(groupModel);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
    public static boolean updateAllGroups(List<GroupModel> allGroups) {
        try {
            // All rows are updated in one transaction, so a failure leaves none of them changed.
            DaoManager.getInstance().getDaoSession().getGroupModelDao().updateInTx(allGroups);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
    public static boolean queryExistsGroupId(String groupId) {
        // The schema puts no uniqueness on GROUP_ID, so this is true whenever one or more rows
        // share the id.
        return DaoManager.getInstance().getDaoSession().getGroupModelDao()
                .queryBuilder().where(GroupModelDao.Properties.GroupId.eq(groupId)).count() !=0;
    }
    public static List<GroupModel> getAllGroups() {
        return getItems(DaoManager.getInstance().getDaoSession().getGroupModelDao()
                .loadAll());
    }
    public static List<GroupModel> getGroups(String groupId) {
        return getItems(DaoManager.getInstance().getDaoSession().getGroupModelDao()
                .queryBuilder().where(GroupModelDao.Properties.GroupId.eq(groupId)).list());
    }
    /**
     * Fills the transient item objects in place on the loaded entities and returns the same list.
     */
    private static List<GroupModel> getItems(List<GroupModel> groupModels) {
        for (GroupModel gm : groupModels){
            gm.setColorTempItem(JSON.parseObject(gm.getColorTempItemJson(), ColorTempItem.class));
            gm.setRgbItem(JSON.parseObject(gm.getRgbItemJson(), RgbItem.class));
        }
        return groupModels;
    }
}
