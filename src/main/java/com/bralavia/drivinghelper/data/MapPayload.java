/*
 * Pairs an int type tag with a raw Map. setValues keeps the caller's map object itself, so later
 * changes to that map show through getValues.
 */
package com.bralavia.drivinghelper.data;

import java.util.Map;

//Map文件的传递
public class MapPayload {
    private int type;
    private Map values;

    public Map getValues(){
        return values;
    }

    public void setValues(Map values){
        this.values = values;
    }

    public void setType(int type){
        this.type = type;
    }

    public int getType(){
        return type;
    }
}
