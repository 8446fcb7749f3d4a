/*
 * Holds a register's Number and Name for a report header.
 */
package com.zalvador.pos.dataservices.backoffice.models.reports;

/**
 * A register in a report header; the server sends it as a tuple (m_Item1, m_Item2).
 */
public class Register {
    public int Number;
    public String Name;
}
