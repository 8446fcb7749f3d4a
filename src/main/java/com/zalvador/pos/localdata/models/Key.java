/*
 * Room entity for one key on a POS panel, identified by its panel number and position together,
 * and indexed by panel number for per-panel queries. ToCloud and ToLocal copy this row field by
 * field to and from the online Key model of the same name.
 */
package com.zalvador.pos.localdata.models;

import androidx.room.Entity;
import androidx.room.Index;

import com.zalvador.pos.dataservices.onlinepos.models.poskeys.LinkType;

@Entity(primaryKeys = {"panelNumber", "position"}, indices = {@Index(value = "panelNumber")})
public class Key {
    public int panelNumber;
    public int position;

    public LinkType linkType;
    public String linkId;
    // linkPanelNumber is an Integer, so it can be null, and both mappers pass that null through
    // unchanged.
    public Integer linkPanelNumber;
    public boolean isSystemDefined;

    // These three status flags are not copied by ToCloud or ToLocal, so a row built by ToLocal has
    // them false and ToCloud does not carry them.
    public boolean IsDisabled;
    public boolean IsForbiddenBySchedule;
    public boolean IsOutOfStock;

    public String text;
    public String backColor1;
    public String backColor2;
    public String backColor3;
    public String borderColor1;
    public String borderColor2;
    public String borderColor3;
    public String fontColor;
    public int fontSize1;
    public int fontSize2;
    public String imageUrl;





    // Returns null for null input. Otherwise every other field maps to its capitalised
    // counterpart, so a key converted out and back keeps its panel, position, link, text, colours,
    // font sizes and image.
    public static com.zalvador.pos.dataservices.onlinepos.models.poskeys.Key ToCloud(Key key) {
        if (key == null) return null;

        com.zalvador.pos.dataservices.onlinepos.models.poskeys.Key output = new com.zalvador.pos.dataservices.onlinepos.models.poskeys.Key();

        output.PanelNumber = key.panelNumber;
        output.Position = key.position;
        output.LinkType = key.linkType;
        output.LinkId = key.linkId;
        output.LinkPanelNumber = key.linkPanelNumber;
        output.IsSystemDefined = key.isSystemDefined;
        output.Text = key.text;
        output.BackColor1 = key.backColor1;
        output.BackColor2 = key.backColor2;
        output.BackColor3 = key.backColor3;
        output.BorderColor1 = key.borderColor1;
        output.BorderColor2 = key.borderColor2;
        output.BorderColor3 = key.borderColor3;
        output.FontColor = key.fontColor;
        output.FontSize1 = key.fontSize1;
        output.FontSize2 = key.fontSize2;
        output.ImageUrl = key.imageUrl;

        return output;
    }
    public static Key ToLocal(com.zalvador.pos.dataservices.onlinepos.models.poskeys.Key input) {
        if (input == null) return null;

        Key output = new Key();

        output.panelNumber = input.PanelNumber;
        output.position = input.Position;
        output.linkType = input.LinkType;
        output.linkId = input.LinkId;
        output.linkPanelNumber = input.LinkPanelNumber;
        output.isSystemDefined = input.IsSystemDefined;
        output.text = input.Text;
        output.backColor1 = input.BackColor1;
        output.backColor2 = input.BackColor2;
        output.backColor3 = input.BackColor3;
        output.borderColor1 = input.BorderColor1;
        output.borderColor2 = input.BorderColor2;
        output.borderColor3 = input.BorderColor3;
        output.fontColor = input.FontColor;
        output.fontSize1 = input.FontSize1;
        output.fontSize2 = input.FontSize2;
        output.imageUrl = input.ImageUrl;

        return output;
    }
}
