/*
 * Gives typed access to the fifty-two views of dialog_plu_form. These are buttons, text input
 * layouts, LinearLayout containers, image views, a ListView, a RecyclerView, a GridLayout, a
 * ScrollView, a TabLayout, text views and twenty SwitchCompat toggles. The static inflate and bind
 * methods all pass R.layout.dialog_plu_form to ViewDataBinding, which creates the concrete
 * binding. That binding supplies every view to the protected constructor in alphabetical field
 * order. Once construction returns, every field is assigned and stays fixed, so callers hold the
 * binding and reach any view through it.
 */
package com.zalvador.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvador.pos.R;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Holds the views of R.layout.dialog_plu_form that the code reads.
 */
public abstract class DialogPluFormBinding extends ViewDataBinding {
  @NonNull
  public final Button btAddCondimentGroup;

  @NonNull
  public final Button btApplyOnPlus;

  @NonNull
  public final Button btCancel;

  @NonNull
  public final Button btChooseImage;

  @NonNull
  public final Button btChooseImageForDetail;

  @NonNull
  public final Button btCopyFromPlu;

  @NonNull
  public final Button btManageEAN;

  @NonNull
  public final Button btSave;

  /**
   * Several LinearLayout containers are exposed as fields: condimentsSection, eanSection,
   * generalSection, imagesSection, printersSection and seldatecOrderSection. Code can therefore
   * act on a whole container through one reference instead of on each child.
   */
  @NonNull
  public final LinearLayout condimentsSection;

  @NonNull
  public final LinearLayout eanSection;

  @NonNull
  public final TextInputLayout edDescription;

  @NonNull
  public final TextInputLayout edNL;

  @NonNull
  public final TextInputLayout edName1;

  @NonNull
  public final TextInputLayout edPrice1;

  @NonNull
  public final TextInputLayout edPrice2;

  @NonNull
  public final TextInputLayout edPrice3;

  @NonNull
  public final TextInputLayout edPrice4;

  @NonNull
  public final LinearLayout generalSection;

  @NonNull
  public final GridLayout glPKS;

  @NonNull
  public final LinearLayout imagesSection;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final ImageView ivImageForDetail;

  /**
   * This is a ListView, while rvCondimentGroups is a RecyclerView. The two need different adapter
   * types: ListAdapter versus RecyclerView.Adapter.
   */
  @NonNull
  public final ListView lvEANNumbers;

  @NonNull
  public final LinearLayout printersSection;

  @NonNull
  public final RecyclerView rvCondimentGroups;

  @NonNull
  public final ScrollView scrollLayout;

  @NonNull
  public final LinearLayout seldatecOrderSection;

  /**
   * Typed TextInputLayout like the ed fields, so code must treat it as a text input layout and not
   * cast it to another widget.
   */
  @NonNull
  public final TextInputLayout spDepartments;

  @NonNull
  public final TextInputLayout spTaxes;

  @NonNull
  public final SwitchCompat swIsDiscountAllowed;

  /**
   * swIsKP1 to swIsKP8 are eight separate fields with no array form. Code that reads or sets them
   * together must list all eight by name and keep the numbering in step.
   */
  @NonNull
  public final SwitchCompat swIsKP1;

  @NonNull
  public final SwitchCompat swIsKP2;

  @NonNull
  public final SwitchCompat swIsKP3;

  @NonNull
  public final SwitchCompat swIsKP4;

  @NonNull
  public final SwitchCompat swIsKP5;

  @NonNull
  public final SwitchCompat swIsKP6;

  @NonNull
  public final SwitchCompat swIsKP7;

  @NonNull
  public final SwitchCompat swIsKP8;

  @NonNull
  public final SwitchCompat swIsKiosk;

  @NonNull
  public final SwitchCompat swIsModifier;

  @NonNull
  public final SwitchCompat swIsNote;

  @NonNull
  public final SwitchCompat swIsOpenPlu;

  @NonNull
  public final SwitchCompat swIsRunner;

  @NonNull
  public final SwitchCompat swIsSeldatecDeliver;

  @NonNull
  public final SwitchCompat swIsSeldatecEatin;

  @NonNull
  public final SwitchCompat swIsSeldatecPickup;

  @NonNull
  public final SwitchCompat swIsSeldatecTable;

  @NonNull
  public final SwitchCompat swIsSeldatecTakeaway;

  @NonNull
  public final SwitchCompat swIsWebItem;

  @NonNull
  public final TabLayout tlSections;

  @NonNull
  public final TextView tvNoKitchenPrinters;

  @NonNull
  public final TextView tvTitle;

  /**
   * Takes 52 views after _localFieldCount, sorted by field name. Long runs share a type: eight
   * Buttons, seven TextInputLayouts, twenty SwitchCompats. A misplaced argument usually still
   * compiles but binds the wrong view, so subclasses must match this order exactly.
   */
  protected DialogPluFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btAddCondimentGroup, Button btApplyOnPlus, Button btCancel, Button btChooseImage,
      Button btChooseImageForDetail, Button btCopyFromPlu, Button btManageEAN, Button btSave,
      LinearLayout condimentsSection, LinearLayout eanSection, TextInputLayout edDescription,
      TextInputLayout edNL, TextInputLayout edName1, TextInputLayout edPrice1,
      TextInputLayout edPrice2, TextInputLayout edPrice3, TextInputLayout edPrice4,
      LinearLayout generalSection, GridLayout glPKS, LinearLayout imagesSection, ImageView ivImage,
      ImageView ivImageForDetail, ListView lvEANNumbers, LinearLayout printersSection,
      RecyclerView rvCondimentGroups, ScrollView scrollLayout, LinearLayout seldatecOrderSection,
      TextInputLayout spDepartments, TextInputLayout spTaxes, SwitchCompat swIsDiscountAllowed,
      SwitchCompat swIsKP1, SwitchCompat swIsKP2, SwitchCompat swIsKP3, SwitchCompat swIsKP4,
      SwitchCompat swIsKP5, SwitchCompat swIsKP6, SwitchCompat swIsKP7, SwitchCompat swIsKP8,
      SwitchCompat swIsKiosk, SwitchCompat swIsModifier, SwitchCompat swIsNote,
      SwitchCompat swIsOpenPlu, SwitchCompat swIsRunner, SwitchCompat swIsSeldatecDeliver,
      SwitchCompat swIsSeldatecEatin, SwitchCompat swIsSeldatecPickup,
      SwitchCompat swIsSeldatecTable, SwitchCompat swIsSeldatecTakeaway, SwitchCompat swIsWebItem,
      TabLayout tlSections, TextView tvNoKitchenPrinters, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btAddCondimentGroup = btAddCondimentGroup;
    this.btApplyOnPlus = btApplyOnPlus;
    this.btCancel = btCancel;
    this.btChooseImage = btChooseImage;
    this.btChooseImageForDetail = btChooseImageForDetail;
    this.btCopyFromPlu = btCopyFromPlu;
    this.btManageEAN = btManageEAN;
    this.btSave = btSave;
    this.condimentsSection = condimentsSection;
    this.eanSection = eanSection;
    this.edDescription = edDescription;
    this.edNL = edNL;
    this.edName1 = edName1;
    this.edPrice1 = edPrice1;
    this.edPrice2 = edPrice2;
    this.edPrice3 = edPrice3;
    this.edPrice4 = edPrice4;
    this.generalSection = generalSection;
    this.glPKS = glPKS;
    this.imagesSection = imagesSection;
    this.ivImage = ivImage;
    this.ivImageForDetail = ivImageForDetail;
    this.lvEANNumbers = lvEANNumbers;
    this.printersSection = printersSection;
    this.rvCondimentGroups = rvCondimentGroups;
    this.scrollLayout = scrollLayout;
    this.seldatecOrderSection = seldatecOrderSection;
    this.spDepartments = spDepartments;
    this.spTaxes = spTaxes;
    this.swIsDiscountAllowed = swIsDiscountAllowed;
    this.swIsKP1 = swIsKP1;
    this.swIsKP2 = swIsKP2;
    this.swIsKP3 = swIsKP3;
    this.swIsKP4 = swIsKP4;
    this.swIsKP5 = swIsKP5;
    this.swIsKP6 = swIsKP6;
    this.swIsKP7 = swIsKP7;
    this.swIsKP8 = swIsKP8;
    this.swIsKiosk = swIsKiosk;
    this.swIsModifier = swIsModifier;
    this.swIsNote = swIsNote;
    this.swIsOpenPlu = swIsOpenPlu;
    this.swIsRunner = swIsRunner;
    this.swIsSeldatecDeliver = swIsSeldatecDeliver;
    this.swIsSeldatecEatin = swIsSeldatecEatin;
    this.swIsSeldatecPickup = swIsSeldatecPickup;
    this.swIsSeldatecTable = swIsSeldatecTable;
    this.swIsSeldatecTakeaway = swIsSeldatecTakeaway;
    this.swIsWebItem = swIsWebItem;
    this.tlSections = tlSections;
    this.tvNoKitchenPrinters = tvNoKitchenPrinters;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static DialogPluFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component. root gives layout params and, when attachToRoot is true,
    // receives the inflated tree.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogPluFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Builds the binding from the layout id, passing the caller's component through unchanged.
    return ViewDataBinding.<DialogPluFormBinding>inflateInternal(inflater, R.layout.dialog_plu_form, root, attachToRoot, component);
  }

  @NonNull
  public static DialogPluFormBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToRoot false, so the tree comes back detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogPluFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with root null and attachToRoot false.
    return ViewDataBinding.<DialogPluFormBinding>inflateInternal(inflater, R.layout.dialog_plu_form, null, false, component);
  }

  public static DialogPluFormBinding bind(@NonNull View view) {
    // Wraps a view already inflated from dialog_plu_form, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogPluFormBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only for a view inflated from dialog_plu_form.
    return (DialogPluFormBinding)bind(component, view, R.layout.dialog_plu_form);
  }
}
