/*
 * Holds one group. Its flags are boxed Boolean, so an absent JSON key leaves null rather than
 * false. Code that reads them as boolean must check for null first.
 */
package com.zalvador.pos.dataservices.backoffice.models;

/**
 * Field names and types are those of the local entity (localdata.models.Group), so Mapper.copy
 * fills every column from the cloud item.
 */
public class Group {
    public String Random;
    public String Name;
    public Boolean IsRunner;
    public Boolean IsHidden;
    public Boolean IsDeleted;
}
