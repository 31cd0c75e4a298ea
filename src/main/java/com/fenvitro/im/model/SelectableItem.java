/*
 * One entry of a selectable list, holding an id, a number and a selected flag. AdConfig.setListAD
 * sets only the id, from each "ad_id", so num stays 0 and selected stays false unless changed
 * later.
 */
package com.fenvitro.im.model;

public class SelectableItem {
    private String id;
    private int num;
    private boolean selected = false;

    public SelectableItem() {
        super();
    }

    public SelectableItem(String Id, int num , boolean isSelect) {
        super();
        this.id = Id;
        this.num = num;
        this.selected = isSelect;
    }

    public String getID() {
        return id;
    }

    public int getNum() {
        return num;
    }

    public boolean isSelect() {
        return selected;
    }

    public void setID(String id) {
        this.id = id;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setSelect(boolean isSelect) {
        selected = isSelect;
    }

}
