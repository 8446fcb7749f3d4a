/*
 * Holds one modifier with two department references. Department is a single string, while
 * Departments is a list of ints, and the two arrive independently in the JSON.
 */
package com.zalvador.pos.dataservices.backoffice.models;

import java.util.List;

/**
 * Field names and types are those of the local entity (localdata.models.Modifier), so Mapper.copy
 * fills every column from the cloud item.
 * Departments lists the department numbers; the sync stores them through setDepartments.
 */
public class Modifier {
    public String Random;
    public String Name;
    public String Department;
    public String ImageUrl;
    public String ImageUrlDetail;
    public boolean IsDeleted;
    public List<Integer> Departments;
}
