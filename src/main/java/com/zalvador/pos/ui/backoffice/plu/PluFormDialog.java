/*
 * Edits one PLU record in a back-office form dialog: names, flags, four prices, kitchen printer
 * switches, department and tax, EAN codes, eight condiment-group slots, a note and two images.
 * loadLinkedData reads local EANs and condiment groups, fetches the department and tax lists and,
 * for an existing record, pulls the full server record and its note. fillView then copies mItem
 * into the widgets, and canSave validates the widgets and writes them back into mItem. beforeSave
 * adds the EAN changes and uploads any newly chosen images to the post model. afterSave pushes the
 * note and the full record to the server and, on success, rewrites the local PLU and EAN rows.
 * mItem, pluNote, the two image files and the two adapters are the state these steps share.
 */
package com.zalvador.pos.ui.backoffice.plu;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentResultListener;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvador.pos.R;
import com.zalvador.pos.configuration.ConfigurationManager;
import com.zalvador.pos.configuration.models.ConfigurationPrinter;
import com.zalvador.pos.customcontrols.progressdialog.CustomProgressDialog;
import com.zalvador.pos.databinding.DialogPluFormBinding;
import com.zalvador.pos.dataservices.backoffice.models.PluImageResponse;
import com.zalvador.pos.dataservices.backoffice.models.PluNote;
import com.zalvador.pos.localdata.models.CondimentGroup;
import com.zalvador.pos.localdata.models.Department;
import com.zalvador.pos.localdata.models.EanNumber;
import com.zalvador.pos.localdata.models.Plu;
import com.zalvador.pos.localdata.models.Tax;
import com.zalvador.pos.repository.backoffice.PluNoteRepo;
import com.zalvador.pos.repository.backoffice.PluRepo;
import com.zalvador.pos.repository.callbacks.CollectionOfDataCallback;
import com.zalvador.pos.repository.callbacks.SingleItemOfDataCallback;
import com.zalvador.pos.repository.localdata.CondimentGroupRepository;
import com.zalvador.pos.repository.localdata.DepartmentRepository;
import com.zalvador.pos.repository.localdata.EanNumberRepository;
import com.zalvador.pos.repository.localdata.PluRepository;
import com.zalvador.pos.repository.localdata.TaxRepository;
import com.zalvador.pos.ui.backoffice.base.BaseFormDialog;
import com.zalvador.pos.ui.backoffice.base.DropdownItemSelector;
import com.zalvador.pos.ui.backoffice.base.OnItemClickListener;
import com.zalvador.pos.ui.backoffice.base.SelectionMode;
import com.zalvador.pos.ui.backoffice.condimentgroup.CondimentGroupListAdapter;
import com.zalvador.pos.ui.backoffice.condimentgroup.CondimentGroupListFragment;
import com.zalvador.pos.ui.backoffice.department.DepartmentFormDialog;
import com.zalvador.pos.ui.backoffice.tax.TaxFormDialog;
import com.zalvador.pos.utilities.EntityHelper;
import com.zalvador.pos.utilities.FilesUtils;
import com.zalvador.pos.utilities.KeyboardCloseButton;
import com.zalvador.pos.utilities.ListExtensions;
import com.zalvador.pos.utilities.Mapper;
import com.zalvador.pos.utilities.Misctool;
import com.zalvador.pos.utilities.NumberUtils;
import com.zalvador.pos.utilities.SystemDefaultHelper;
import com.zalvador.pos.utilities.ViewsUtils;
import com.google.android.material.tabs.TabLayout;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutionException;

/**
 * Binds the local Plu entity to the server Plu model. The widgets hold the user's working values
 * until canSave copies them into mItem, so anything changed only in mItem after fillView, such as
 * the condiment-group slots, is kept without any widget.
 */
public class PluFormDialog extends BaseFormDialog<Plu, com.zalvador.pos.dataservices.backoffice.models.Plu> {
    /**
     * Result keys, request tag and request code that setClasses hands to the base form. The
     * request code differs from the codes this dialog uses for the department, tax,
     * condiment-group and PLU list dialogs it opens.
     */
    public static final String PLU_FORM_RESULT_KEY = "PLU_FORM_RESULT_KEY";
    public static final String PLU_FORM_MODEL_RESULT_KEY = "PLU_FORM_MODEL_RESULT_KEY";
    public static final String PLU_FORM_REQUEST_TAG = "PLU_FORM_REQUEST_TAG";
    public static final String PLU_FORM_REQUEST_CODE = "99000";

    /**
     * Local EAN store. readEanNumbers loads this PLU's codes from it, and the success path of
     * afterSave replaces those rows.
     */
    EanNumberRepository eanLocalRepo;
    PluNoteRepo pluNoteRepo;
    /**
     * Server note for this PLU. fetchNotes sets it, and canSave creates it when the note switch is
     * on and none was fetched. It stays null for a new PLU whose note switch is off.
     */
    PluNote pluNote;
    /**
     * Dropdown wrappers created in initViews. canSave requires both to have a selected item, and
     * selecting a department can move the tax selection.
     */
    DropdownItemSelector<Department> departmentsSelector;
    DropdownItemSelector<Tax> taxesSelector;
    /**
     * Holds the EANs being edited. beforeSave and afterSave both read its items, so readEanNumbers
     * has to create it before any save runs.
     */
    private EanNumbersAdapter mItemEANAdapter;
    /**
     * Adapter for the condiment groups placed in mItem's slots. prepareCondimentGroupsListView
     * creates it, and fillNeededCondimentGroups refills it after every slot change.
     */
    private CondimentGroupListAdapter adCondimentGroups;

    /**
     * Set by the main-image camera or gallery callback to the saved bitmap file. While it is
     * non-null, beforeSave uploads it and takes the returned URL as ImageUrl.
     */
    private File imageFile = null;
    private PluImageResponse pluImageResponse = null;
    /**
     * Asks for the camera permission before the main-image picker opens. All launchers are field
     * initializers because registerForActivityResult has to run before the fragment is created. A
     * grant reopens the picker for the main image; a refusal only shows a toast.
     */
    private final ActivityResultLauncher<String> requestPermissionLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestPermission(), isGranted -> {
                if (isGranted) {
                    chooseImage(requireContext(), false);
                } else {
                    Toast.makeText(requireContext(), getResources().getString(R.string.permission_camara_failure), Toast.LENGTH_SHORT).show();
                }
            });

    /**
     * Receives the camera result for the main image. Because the capture intent carries no output
     * URI, the camera app returns a small bitmap in the "data" extra.
     */
    private final ActivityResultLauncher<Intent> camaraLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                    new ActivityResultCallback<ActivityResult>() {
                        @Override
                        public void onActivityResult(ActivityResult result) {
                            // A cancelled or failed capture leaves both the image view and
                            // imageFile as they were.
                            if (result.getResultCode() == Activity.RESULT_OK) {
                                Intent data = result.getData();
                                if (data != null) {
                                    Bitmap photo = (Bitmap) data.getExtras().get("data");
                                    getBinding().ivImage.setImageBitmap(photo);
                                    // The shot is saved under the current time in milliseconds as
                                    // its name. This gives beforeSave a file to upload instead of
                                    // an in-memory bitmap.
                                    imageFile = FilesUtils.saveBitmap(requireContext(), photo, String.valueOf(System.currentTimeMillis()));
                                }
                            }
                        }
                    });

    //Activity result launcher to collect data from Gallery
    private final ActivityResultLauncher<Intent> galleryLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                    new ActivityResultCallback<ActivityResult>() {
                        @Override
                        public void onActivityResult(ActivityResult result) {
                            if (result.getResultCode() == Activity.RESULT_OK) {
                                Intent data = result.getData();
                                if (data != null) {
                                    // The gallery returns a content URI rather than a bitmap. It
                                    // is decoded through the content resolver and saved as a file,
                                    // so uploading works the same way as for a camera shot.
                                    Uri imageUri = data.getData();
                                    Bitmap photo = null;
                                    try {
                                        photo = BitmapFactory.decodeStream(requireContext().getContentResolver().openInputStream(imageUri));
                                        imageFile = FilesUtils.saveBitmap(requireContext(), photo, String.valueOf(System.currentTimeMillis()));
                                        getBinding().ivImage.setImageBitmap(photo);
                                    } catch (FileNotFoundException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }
                    });

    /**
     * Detail-image counterparts of imageFile and pluImageResponse. The ForDetail launchers fill
     * them, and beforeSave uploads the file as ImageUrlDetail.
     */
    private File imageFileForDetail = null;
    private PluImageResponse pluImageResponseForDetail = null;
    /**
     * Same permission flow as the main image, but a grant opens the picker with forDetail set.
     * That way the result lands in the detail view and the detail file.
     */
    private final ActivityResultLauncher<String> requestPermissionLauncherForDetail =
            registerForActivityResult(new ActivityResultContracts.RequestPermission(), isGranted -> {
                if (isGranted) {
                    chooseImage(requireContext(), true);
                } else {
                    Toast.makeText(requireContext(), getResources().getString(R.string.permission_camara_failure), Toast.LENGTH_SHORT).show();
                }
            });

    private final ActivityResultLauncher<Intent> camaraLauncherForDetail =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                    new ActivityResultCallback<ActivityResult>() {
                        @Override
                        public void onActivityResult(ActivityResult result) {
                            // Same handling as the main camera callback, but it writes to
                            // ivImageForDetail and imageFileForDetail.
                            if (result.getResultCode() == Activity.RESULT_OK) {
                                Intent data = result.getData();
                                if (data != null) {
                                    Bitmap photo = (Bitmap) data.getExtras().get("data");
                                    getBinding().ivImageForDetail.setImageBitmap(photo);
                                    imageFileForDetail = FilesUtils.saveBitmap(requireContext(), photo, String.valueOf(System.currentTimeMillis()));
                                }
                            }
                        }
                    });

    //Activity result launcher to collect data from Gallery
    private final ActivityResultLauncher<Intent> galleryLauncherForDetail =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                    new ActivityResultCallback<ActivityResult>() {
                        @Override
                        public void onActivityResult(ActivityResult result) {
                            // Same decoding and saving as the main gallery callback, but for the
                            // detail image.
                            if (result.getResultCode() == Activity.RESULT_OK) {
                                Intent data = result.getData();
                                if (data != null) {
                                    Uri imageUri = data.getData();
                                    Bitmap photo = null;
                                    try {
                                        photo = BitmapFactory.decodeStream(requireContext().getContentResolver().openInputStream(imageUri));
                                        imageFileForDetail = FilesUtils.saveBitmap(requireContext(), photo, String.valueOf(System.currentTimeMillis()));
                                        getBinding().ivImageForDetail.setImageBitmap(photo);
                                    } catch (FileNotFoundException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }
                    });


    /**
     * Snapshot of the EANs as first loaded. beforeSave compares it with the adapter's items to
     * mark codes the user removed as deleted.
     */
    private List<EanNumber> mOrgItemEANs = new ArrayList<>();
    /**
     * Every local condiment group, replaced on each LiveData emission in readCondimentGroups. It
     * starts as an empty list, so slot lookups find nothing until the first emission.
     */
    private List<CondimentGroup> condimentGroups = new ArrayList<>();

    /**
     * Builds the dialog with the form string passed through getBundle. A form of null or a
     * record's JSON is what the other form dialogs here receive the same way.
     */
    public static PluFormDialog newInstance(String form) {
        PluFormDialog dlg = new PluFormDialog();
        dlg.setArguments(getBundle(form));
        return dlg;
    }

    /**
     * Casts the base class's generic binding to this layout's binding type. This is valid only
     * after setBindingWithViews has inflated dialog_plu_form.
     */
    protected DialogPluFormBinding getBinding() {
        return (DialogPluFormBinding) this.binding;
    }

    @Override
    protected void setClasses() {
        formModelResultKey = PLU_FORM_MODEL_RESULT_KEY;
        formResultKey = PLU_FORM_RESULT_KEY;
        formRequestCode = PLU_FORM_REQUEST_CODE;
        formRequestTag = PLU_FORM_REQUEST_TAG;

        localClazz = Plu.class;
        cloudClazz = com.zalvador.pos.dataservices.backoffice.models.Plu.class;
    }

    @Override
    protected void setRepos() {
        // Each repository is built from the Application rather than the fragment, so none of them
        // holds on to this dialog's context.
        localRepo = new PluRepository(requireActivity().getApplication());
        cloudRepo = new PluRepo(requireActivity().getApplication());
        eanLocalRepo = new EanNumberRepository(requireActivity().getApplication());
        pluNoteRepo = new PluNoteRepo(requireActivity().getApplication());
    }

    @Override
    protected void setBindingWithViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_plu_form, container, false);

        btSave = getBinding().btSave;
        btCancel = getBinding().btCancel;
    }

    /**
     * Opens the department form as a child dialog, passing the department as JSON, or null to
     * create a new one. A saved result becomes the department selection, which in turn fires the
     * tax auto-selection.
     */
    private void showDepartmentFormDialog(Department dep) {
        String departmentJson = null;
        if (dep != null) {
            departmentJson = EntityHelper.toJson(dep);
        }
        ViewsUtils.showDialogFragment(getParentFragmentManager(),
                PluFormDialog.this,
                "DEPARTMENT_FORM_REQUEST_TAG",
                "95000",
                DepartmentFormDialog.class,
                Arrays.asList(String.class),
                Arrays.asList(departmentJson), (requestKey, result) -> {
                    // A false or missing model flag means the child dialog closed without saving,
                    // so the current selection is left as it is.
                    boolean model_result = result.getBoolean("DEPARTMENT_FORM_MODEL_RESULT_KEY", false);
                    if (model_result) {
                        String form = result.getString("DEPARTMENT_FORM_RESULT_KEY");
                        departmentsSelector.setSelectedItem(EntityHelper.toObject(Department.class, form));
                    }
                });

    }

    /**
     * Opens the tax form with the tax as JSON, or null for a new tax. A saved tax is handed to the
     * selector through setNewItem.
     */
    private void showTaxFormDialog(Tax tax) {
        String taxJson = null;
        if (tax != null) {
            taxJson = EntityHelper.toJson(tax);
        }
        ViewsUtils.showDialogFragment(getParentFragmentManager(),
                PluFormDialog.this,
                "TAX_FORM_REQUEST_TAG",
                "90000",
                TaxFormDialog.class,
                Arrays.asList(String.class),
                Arrays.asList(taxJson), (requestKey, result) -> {
                    boolean model_result = result.getBoolean("TAX_FORM_MODEL_RESULT_KEY", false);
                    if (model_result) {
                        String form = result.getString("TAX_FORM_RESULT_KEY");
                        taxesSelector.setNewItem(EntityHelper.toObject(Tax.class, form));
                    }
                });
    }

    /**
     * Fetches the server's full PLU for this branch and mItem.Random. It maps that PLU into mItem,
     * skipping the fields listed in Plu.ignoreFieldsWhenMapFromFullItem, and stores the result
     * locally before reporting success.
     */
    private void fetchFullItem(SingleItemOfDataCallback<Boolean> callback) {
        ((PluRepo) cloudRepo).GetFullItem(ConfigurationManager.getConfig().getBranch().Id,
                mItem.Random, new SingleItemOfDataCallback<com.zalvador.pos.dataservices.backoffice.models.Plu>() {
                    @Override
                    public void onSuccess(com.zalvador.pos.dataservices.backoffice.models.Plu item) {
                        try {
                            Mapper.copy(item, mItem, Plu.ignoreFieldsWhenMapFromFullItem);
                            // get() blocks until the local row is written, so success is reported
                            // only after the local store holds the refreshed mItem. A failure in
                            // mapping or writing goes to onFailure instead.
                            localRepo.updateItem(mItem).get();
                            callback.onSuccess(true);
                        } catch (Exception ex) {
                            callback.onFailure(ex);
                        }
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        callback.onFailure(throwable);
                    }
                });
    }

    /**
     * Loads the server note for this PLU into pluNote. On success pluNote takes whatever the
     * repository returned, which fillView null-checks before use.
     */
    private void fetchNotes(SingleItemOfDataCallback<Boolean> callback) {
        pluNoteRepo.GetOne(ConfigurationManager.getConfig().getBranch().Id, mItem.Random, new SingleItemOfDataCallback<PluNote>() {
            @Override
            public void onSuccess(PluNote item) {
                pluNote = item;
                callback.onSuccess(true);
            }

            @Override
            public void onFailure(Throwable throwable) {
                callback.onFailure(throwable);
            }
        });
    }

    /**
     * Runs the loads in a fixed order: EANs and the condiment-group observer first, then
     * departments, then taxes, then, for an existing PLU only, the full record and its note. Each
     * step starts from the previous step's success, and the first failure goes straight to the
     * callback, so later steps are skipped.
     */
    @Override
    protected void loadLinkedData(SingleItemOfDataCallback<Boolean> callback) {
        //Read EANs
        readEanNumbers();

        //Read Condiment groups
        readCondimentGroups();

        //Fetch departments
        departmentsSelector.fetchData(new SingleItemOfDataCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean item) {
                //Fetch taxes
                taxesSelector.fetchData(new SingleItemOfDataCallback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean item) {
                        // A new PLU has nothing stored on the server yet, so it reports success
                        // right after the two lists are loaded.
                        if (!isNew) {
                            fetchFullItem(new SingleItemOfDataCallback<Boolean>() {
                                @Override
                                public void onSuccess(Boolean item) {
                                    fetchNotes(new SingleItemOfDataCallback<Boolean>() {
                                        @Override
                                        public void onSuccess(Boolean item) {
                                            callback.onSuccess(true);
                                        }

                                        @Override
                                        public void onFailure(Throwable throwable) {
                                            callback.onFailure(throwable);
                                        }
                                    });
                                }

                                @Override
                                public void onFailure(Throwable throwable) {
                                    callback.onFailure(throwable);
                                }
                            });
                        } else {
                            callback.onSuccess(true);
                        }
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        callback.onFailure(throwable);
                    }
                });

            }

            @Override
            public void onFailure(Throwable throwable) {
                callback.onFailure(throwable);
            }
        });
    }

    @Override
    protected void initViews() {
        getBinding().tlSections.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Each tab position scrolls the form to the top of its section, from general
                // through images. A position above 5 does nothing.
                switch (tab.getPosition()) {
                    case 0:
                        getBinding().scrollLayout.scrollTo(0, getBinding().generalSection.getTop());
                        break;
                    case 1:
                        getBinding().scrollLayout.scrollTo(0, getBinding().printersSection.getTop());
                        break;
                    case 2:
                        getBinding().scrollLayout.scrollTo(0, getBinding().eanSection.getTop());
                        break;
                    case 3:
                        getBinding().scrollLayout.scrollTo(0, getBinding().condimentsSection.getTop());
                        break;
                    case 4:
                        getBinding().scrollLayout.scrollTo(0, getBinding().seldatecOrderSection.getTop());
                        break;
                    case 5:
                        getBinding().scrollLayout.scrollTo(0, getBinding().imagesSection.getTop());
                        break;
                    default:
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // Init Department spinner
        LiveData<List<Department>> departments = new DepartmentRepository(requireActivity().getApplication())
                .getAllItems();
        // Lists the departments from the local store, matched by their Random field and shown by
        // Name.
        departmentsSelector = new DropdownItemSelector<>(Department.class,
                requireContext(),
                getViewLifecycleOwner(),
                getBinding().spDepartments,
                departments,
                "Random",
                "Name");

        departmentsSelector.setNewItemListener(() -> showDepartmentFormDialog(null));
        // Picking a department preselects its tax. Department.loadTax returns an index into the
        // tax list, and an index of -1 or one past the adapter's count leaves the tax unchanged.
        // For example, index 2 with two taxes loaded is ignored.
        departmentsSelector.setSelectItemListener(() -> {
            if (departmentsSelector.getSelectedItem() != null) {
                int taxPosition = Department.loadTax(departmentsSelector.getSelectedItem(), taxesSelector.getItems().getValue());
                if (taxPosition == -1)
                    return;
                if (taxPosition >= taxesSelector.getItemsArrayAdapter().getCount())
                    return;
                Tax tax = taxesSelector.getItemsArrayAdapter().getItem(taxPosition);
                taxesSelector.setSelectedItem(tax);
            }
        });

        // Init taxes spinner
        LiveData<List<Tax>> taxes = new TaxRepository(requireActivity().getApplication()).getAllOrderByIdObserve();
        // The taxes are observed in Id order. Their positions are the indexes that
        // Department.loadTax and fillView look up.
        taxesSelector = new DropdownItemSelector<Tax>(Tax.class,
                requireContext(),
                getViewLifecycleOwner(),
                getBinding().spTaxes,
                taxes,
                "Random",
                "Name");
        // The "new tax" entry is offered only when SystemDefaultHelper.shouldShowTaxes allows it.
        if (SystemDefaultHelper.shouldShowTaxes())
            taxesSelector.setNewItemListener(() -> showTaxFormDialog(null));
        // The tax spinner is disabled, so the tax only changes through a department choice, the
        // stored value in fillView, or a newly created tax.
        getBinding().spTaxes.setEnabled(false);

    }

    @Override
    protected void fillView() {
        if (!isNew) {
            if (mItem.ImageUrl != null && !mItem.ImageUrl.equals("")) {
                // Each image URL is fetched on its own thread so the download stays off the UI
                // thread. The drawable is then set back on the UI thread, and any failure only
                // prints a trace.
                Thread imgThread = new Thread(() -> {
                    try {
                        Drawable result = FilesUtils.LoadImageFromWebOperations(mItem.ImageUrl);
                        if (result != null) {
                            requireActivity().runOnUiThread(() -> {
                                getBinding().ivImage.setImageDrawable(result);
                                getBinding().ivImage.requestLayout();
                            });
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
                imgThread.start();
            }
            if (mItem.ImageUrlDetail != null && !mItem.ImageUrlDetail.equals("")) {
                Thread imgThread = new Thread(() -> {
                    try {
                        Drawable result = FilesUtils.LoadImageFromWebOperations(mItem.ImageUrlDetail);
                        if (result != null) {
                            requireActivity().runOnUiThread(() -> {
                                getBinding().ivImageForDetail.setImageDrawable(result);
                                getBinding().ivImageForDetail.requestLayout();
                            });
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
                imgThread.start();
            }
            getBinding().tvTitle.setText(getResources().getString(R.string.dialog_PluForm_tvTitle));
            getBinding().edName1.getEditText().setText(mItem.Name1);
            //area
            getBinding().swIsRunner.setChecked(mItem.IsRunner);
            getBinding().swIsDiscountAllowed.setChecked(mItem.IsDiscountAllowed);
            getBinding().swIsOpenPlu.setChecked(mItem.IsOpenPlu);
            getBinding().swIsModifier.setChecked(mItem.IsModifier);
            //seldatecOrderSection
            getBinding().swIsWebItem.setChecked(mItem.IsWebItem);
            getBinding().swIsSeldatecDeliver.setChecked(mItem.IsSeldatecDeliver);
            getBinding().swIsSeldatecPickup.setChecked(mItem.IsSeldatecPickup);
            getBinding().swIsSeldatecEatin.setChecked(mItem.IsSeldatecEatin);
            getBinding().swIsSeldatecTakeaway.setChecked(mItem.IsSeldatecTakeaway);
            getBinding().swIsSeldatecTable.setChecked(mItem.IsSeldatecTable);
            getBinding().swIsKiosk.setChecked(mItem.IsKiosk);
            //otherSection
            getBinding().swIsNote.setChecked(mItem.IsNote);
            // The description and note fields are visible only while the note flag is set,
            // matching the listener on swIsNote.
            getBinding().edDescription.setVisibility(mItem.IsNote ? View.VISIBLE : View.GONE);
            getBinding().edNL.setVisibility(mItem.IsNote ? View.VISIBLE : View.GONE);
            getBinding().edDescription.getEditText().setText(mItem.Description);
            if (pluNote != null && pluNote.Note1 != null) {
                getBinding().edNL.getEditText().setText(pluNote.Note1);
            }
            //priceSection
            getBinding().edPrice1.getEditText().setText(NumberUtils.ConvertAmountToString(mItem.Price1));
            getBinding().edPrice2.getEditText().setText(NumberUtils.ConvertAmountToString(mItem.Price2));
            getBinding().edPrice3.getEditText().setText(NumberUtils.ConvertAmountToString(mItem.Price3));
            getBinding().edPrice4.getEditText().setText(NumberUtils.ConvertAmountToString(mItem.Price4));
            //printersSection
            getBinding().swIsKP1.setChecked(mItem.IsKp1);
            getBinding().swIsKP2.setChecked(mItem.IsKp2);
            getBinding().swIsKP3.setChecked(mItem.IsKp3);
            getBinding().swIsKP4.setChecked(mItem.IsKp4);
            getBinding().swIsKP5.setChecked(mItem.IsKp5);
            getBinding().swIsKP6.setChecked(mItem.IsKp6);
            getBinding().swIsKP7.setChecked(mItem.IsKp7);
            getBinding().swIsKP8.setChecked(mItem.IsKp8);

            //Department
            Department department = null;
            // Linear search by Random over the loaded departments. If there is no match, null is
            // passed on, leaving nothing selected.
            for (Department dep : departmentsSelector.getItems().getValue()) {
                if (dep.Random.equals(mItem.Department)) {
                    department = dep;
                    break;
                }
            }
            departmentsSelector.setSelectedItem(department);
            // Plu.loadTax gives the stored tax's Random. It is matched against the loaded taxes,
            // and its adapter position is selected only if it is found and within the adapter's
            // count.
            String taxNumber = Plu.loadTax(mItem);
            int taxPosition = -1;
            List<Tax> taxes = taxesSelector.getItems().getValue();
            if (taxNumber != null && taxes != null && taxes.size() != 0) {
                Tax tax = taxes.stream().filter(t -> t.Random.equals(taxNumber)).findFirst().orElse(null);
                if (tax != null)
                    taxPosition = taxesSelector.getItemsArrayAdapter().getPosition(tax);

            }
            if (taxPosition != -1 && taxPosition < taxesSelector.getItemsArrayAdapter().getCount()) {
                Tax tax = taxesSelector.getItemsArrayAdapter().getItem(taxPosition);
                taxesSelector.setSelectedItem(tax);
            }

        } else {
            // New PLUs start with discounts allowed and with focus and the keyboard on the name
            // field.
            getBinding().swIsDiscountAllowed.setChecked(true);
            getBinding().tvTitle.setText(getResources().getString(R.string.dialog_PluForm_tvTitleNew));
            Misctool.requestFocusAndShowKeyboard(requireContext(), getBinding().edName1.getEditText());
        }
        // Runs for both new and existing PLUs, so the condiment list and its add button reflect
        // mItem's slots either way.
        prepareCondimentGroupsListView();
    }


    @Override
    protected boolean canSave() {
        try {
            String Name1 = getBinding().edName1.getEditText().getText().toString();
            if (Name1 == null || Name1.trim().equals("")) throw new Exception(getResources().getString(R.string.dialog_PluForm_message_EmptyName));
            if (departmentsSelector.getSelectedItem() == null) throw new Exception(getResources().getString(R.string.dialog_PluForm_message_EmptyDepartment));
            if (taxesSelector.getSelectedItem() == null) throw new Exception(getResources().getString(R.string.dialog_PluForm_message_EmptyTax));

            String Price1 = getBinding().edPrice1.getEditText().getText().toString();
            // A blank price field becomes "0", so each of the four prices is saved as zero rather
            // than failing to parse.
            if (Price1 == null || Price1.trim().equals("")) Price1 = "0";
            String Price2 = getBinding().edPrice2.getEditText().getText().toString();
            if (Price2 == null || Price2.trim().equals("")) Price2 = "0";
            String Price3 = getBinding().edPrice3.getEditText().getText().toString();
            if (Price3 == null || Price3.trim().equals("")) Price3 = "0";
            String Price4 = getBinding().edPrice4.getEditText().getText().toString();
            if (Price4 == null || Price4.trim().equals("")) Price4 = "0";

            //Fill mItem fields
            //area section
            mItem.Name1 = Name1;
            mItem.IsRunner = getBinding().swIsRunner.isChecked();
            mItem.IsDiscountAllowed = getBinding().swIsDiscountAllowed.isChecked();
            mItem.IsOpenPlu = getBinding().swIsOpenPlu.isChecked();
            mItem.IsModifier = getBinding().swIsModifier.isChecked();
            //other section
            mItem.IsNote = getBinding().swIsNote.isChecked();
            mItem.Description = getBinding().edDescription.getEditText().getText().toString();
            // The note is only created or updated while the note switch is on. Turning it off
            // leaves any fetched pluNote untouched, and afterSave then skips posting it.
            if (mItem.IsNote) {
                if (pluNote == null)
                    pluNote = new PluNote();
                pluNote.Random = mItem.Random;
                pluNote.Note1 = getBinding().edNL.getEditText().getText().toString();
            }
            //seldatecOrderSection
            mItem.IsWebItem = getBinding().swIsWebItem.isChecked();
            mItem.IsSeldatecDeliver = getBinding().swIsSeldatecDeliver.isChecked();
            mItem.IsSeldatecPickup = getBinding().swIsSeldatecPickup.isChecked();
            mItem.IsSeldatecEatin = getBinding().swIsSeldatecEatin.isChecked();
            mItem.IsSeldatecTakeaway = getBinding().swIsSeldatecTakeaway.isChecked();
            mItem.IsSeldatecTable = getBinding().swIsSeldatecTable.isChecked();
            mItem.IsKiosk = getBinding().swIsKiosk.isChecked();
            //Prices secction
            mItem.Price1 = NumberUtils.ConvertStringToFloat(Price1);
            mItem.Price2 = NumberUtils.ConvertStringToFloat(Price2);
            mItem.Price3 = NumberUtils.ConvertStringToFloat(Price3);
            mItem.Price4 = NumberUtils.ConvertStringToFloat(Price4);
            //Printers
            mItem.IsKp1 = getBinding().swIsKP1.isChecked();
            mItem.IsKp2 = getBinding().swIsKP2.isChecked();
            mItem.IsKp3 = getBinding().swIsKP3.isChecked();
            mItem.IsKp4 = getBinding().swIsKP4.isChecked();
            mItem.IsKp5 = getBinding().swIsKP5.isChecked();
            mItem.IsKp6 = getBinding().swIsKP6.isChecked();
            mItem.IsKp7 = getBinding().swIsKP7.isChecked();
            mItem.IsKp8 = getBinding().swIsKP8.isChecked();
            //combos
            mItem.Department = departmentsSelector.getSelectedItem().Random;
            taxesSelector.getItemsArrayAdapter().getPosition(taxesSelector.getSelectedItem());
            String tax1 = null;
            if (taxesSelector.getSelectedItem() != null) {
                tax1 = taxesSelector.getSelectedItem().Random;
            }
            // Plu.setTax writes the chosen tax's Random into mItem. The earlier check guarantees a
            // selection, so tax1 is not null here.
            Plu.setTax(mItem, tax1);

            return true;
        } catch (Exception ex) {
            Toast.makeText(getContext(), ex.getMessage(), Toast.LENGTH_LONG).show();
            return false;
        }
    }

    @Override
    protected void beforeSave(com.zalvador.pos.dataservices.backoffice.models.Plu itemToPost) {
        itemToPost.PluEanNumbers = new ArrayList<>();
        if (mItemEANAdapter.getItems() != null && mItemEANAdapter.getItems().size() > 0)
            for (EanNumber ean : mItemEANAdapter.getItems()) {
                com.zalvador.pos.dataservices.backoffice.models.EanNumber eanNumber = new com.zalvador.pos.dataservices.backoffice.models.EanNumber();
                eanNumber.Random = ean.Random;
                eanNumber.PluNumber = ean.Number;
                eanNumber.IsDeleted = false;
                itemToPost.PluEanNumbers.add(eanNumber);
            }

        // For example, originals {A, B} and edited {B, C} post B and C as live and A with
        // IsDeleted true. Matching is by Random, the code text itself.
        if (mOrgItemEANs != null && mOrgItemEANs.size() > 0)
            for (EanNumber ean : mOrgItemEANs) {
                com.zalvador.pos.dataservices.backoffice.models.EanNumber eaNumber = itemToPost.PluEanNumbers.stream()
                        .filter(p -> p.Random.equals(ean.Random))
                        .findFirst()
                        .orElse(null);
                if (eaNumber != null) continue;

                com.zalvador.pos.dataservices.backoffice.models.EanNumber eanNumber = new com.zalvador.pos.dataservices.backoffice.models.EanNumber();
                eanNumber.Random = ean.Random;
                eanNumber.PluNumber = ean.Number;
                eanNumber.IsDeleted = true;
                itemToPost.PluEanNumbers.add(eanNumber);
            }
        //Handle image file
        if (imageFile != null) {
            try {
                // get() blocks until the upload finishes and takes the first response's FileUrl.
                // If the upload fails, the trace is printed and ImageUrl keeps its previous value.
                pluImageResponse = ((PluRepo) cloudRepo).PostImage(ConfigurationManager.getConfig().getBranch().Id, imageFile).get().get(0);
                itemToPost.ImageUrl = pluImageResponse.FileUrl;

                // Also written into mItem because afterSave builds its full upload from mItem, not
                // from itemToPost.
                mItem.ImageUrl = pluImageResponse.FileUrl;

            } catch (ExecutionException e) {
                e.printStackTrace();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        //Handle image file for detail
        if (imageFileForDetail != null) {
            try {
                pluImageResponseForDetail = ((PluRepo) cloudRepo).PostImage(ConfigurationManager.getConfig().getBranch().Id, imageFileForDetail).get().get(0);
                itemToPost.ImageUrlDetail = pluImageResponseForDetail.FileUrl;

                mItem.ImageUrlDetail = pluImageResponseForDetail.FileUrl;

            } catch (ExecutionException e) {
                e.printStackTrace();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void afterSave(Plu savedItem) {
        super.afterSave(savedItem);

        //Set Identity
        mItem.Random = savedItem.Random;
        // EANs added to a new plu were made before it had its Random
        if (mItemEANAdapter.getItems() != null)
            for (EanNumber ean : mItemEANAdapter.getItems()) ean.Number = savedItem.Random;
        //Save Note
        if (savedItem.IsNote && pluNote != null) {
            pluNote.Random = savedItem.Random;
            // The note is posted only when the saved PLU has the note flag and a note exists. Its
            // outcome is not reported to the user.
            pluNoteRepo.Post(ConfigurationManager.getConfig().getBranch().Id, pluNote, new SingleItemOfDataCallback<PluNote>() {
                @Override
                public void onSuccess(PluNote item) {
                }

                @Override
                public void onFailure(Throwable throwable) {

                }
            });
        }

        //Save Plu
        com.zalvador.pos.dataservices.backoffice.models.Plu itemForUpload = new com.zalvador.pos.dataservices.backoffice.models.Plu();
        // The full upload is built from mItem, which by now carries the new Random, the image URLs
        // from beforeSave and the condiment slots.
        Mapper.copy(mItem, itemForUpload);

        ((PluRepo) cloudRepo).PostFull(ConfigurationManager.getConfig().getBranch().Id,
                itemForUpload,
                new SingleItemOfDataCallback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean item) {
                        // Local rows change only after PostFull succeeds. A failed post leaves the
                        // local PLU and its EANs as they were before the save.
                        localRepo.updateItem(mItem);
                        // replace the locally stored EAN numbers of this plu with the edited ones
                        try {
                            // Deletes the PLU's stored EANs first and then inserts the edited
                            // list. That way codes removed in the editor disappear locally, and an
                            // empty list leaves no rows.
                            eanLocalRepo.deleteByPlu(mItem.Random).get();
                            if (mItemEANAdapter.getItems() != null && mItemEANAdapter.getItems().size() > 0)
                                eanLocalRepo.insertItems(mItemEANAdapter.getItems());
                        } catch (ExecutionException e) {
                            e.printStackTrace();
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Throwable throwable) {

                    }
                });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Runs only when no kitchen displays are configured. It then hides each printer switch whose
     * view tag does not equal the name of a configured printer's kind, and shows the "no kitchen
     * printers" text if none are left.
     */
    private void hideUseLessKPView() {
        if (ConfigurationManager.getConfig().getKitchenDisplays().size() == 0) {
            List<View> views = new ArrayList<>();
            for (int i = 0; i < getBinding().glPKS.getChildCount(); i++) {
                String tag = (String) getBinding().glPKS.getChildAt(i).getTag();
                ConfigurationPrinter printer = ConfigurationManager.getConfig().getPrinters()
                        .stream().filter(p -> p.getPrinterKind().name().equals(tag))
                        .findFirst()
                        .orElse(null);
                // A switch without a tag also matches no printer kind, so it is collected for
                // removal too.
                if (printer == null)
                    views.add(getBinding().glPKS.getChildAt(i));
            }

            // Views are removed in a second loop because removing them inside the index loop would
            // shift later children and skip some.
            for (View view : views) {
                getBinding().glPKS.removeView(view);
            }

            if (getBinding().glPKS.getChildCount() == 0) {
                getBinding().tvNoKitchenPrinters.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getBinding().btManageEAN.setOnClickListener(v -> showPluEanDialog());
        getBinding().btCopyFromPlu.setOnClickListener(v -> copyCondimentGroupsFromPlu());
        getBinding().btApplyOnPlus.setOnClickListener(v -> applyCondimentGroupsOnPlus());
        getBinding().btAddCondimentGroup.setOnClickListener(v -> {
            // The condiment-group picker opens only while the modifier switch is off.
            if (!getBinding().swIsModifier.isChecked())
                showCondimentGroupListDialog();
        });
        hideUseLessKPView();

        getBinding().btChooseImage.setOnClickListener(view1 -> {
            // With the camera permission already granted, the picker opens at once; otherwise the
            // matching permission launcher asks first and opens it on a grant.
            if (Misctool.isCameraPermissionGranted(requireContext())) {
                chooseImage(requireContext(), false);
            } else
                requestPermissionLauncher.launch(Manifest.permission.CAMERA);
        });

        getBinding().btChooseImageForDetail.setOnClickListener(view1 -> {
            if (Misctool.isCameraPermissionGranted(requireContext())) {
                chooseImage(requireContext(), true);
            } else
                requestPermissionLauncherForDetail.launch(Manifest.permission.CAMERA);
        });

        getBinding().swIsNote.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                // Toggling the note switch shows or hides the description and note fields
                // immediately. The values themselves are read only in canSave.
                getBinding().edDescription.setVisibility(checked ? View.VISIBLE : View.GONE);
                getBinding().edNL.setVisibility(checked ? View.VISIBLE : View.GONE);
            }
        });
    }

    /**
     * Looks up a MediaStore image URI and returns a File for the path in its DATA column. It
     * returns null when the query yields no rows, and the cursor is closed in every case.
     */
    public static File convertImageUriToFile(Uri imageUri, Activity activity) {
        Cursor cursor = null;
        try {
            String[] proj = {MediaStore.Images.Media.DATA,
                    MediaStore.Images.Media._ID,
                    MediaStore.Images.ImageColumns.ORIENTATION};
            cursor = activity.managedQuery(imageUri,
                    proj,    // Which columns to return
                    null,       // WHERE clause; which rows to return (all rows)
                    null,       // WHERE clause selection arguments (none)
                    null);      // Order-by clause
            int file_ColumnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            int orientation_ColumnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.ORIENTATION);
            if (cursor.moveToFirst()) {
                cursor.getString(orientation_ColumnIndex);
                return new File(cursor.getString(file_ColumnIndex));
            }
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    private void chooseImage(Context context, boolean forDetail) {

        final CharSequence[] optionsMenu = {getResources().getString(R.string.dialog_PluForm_chooseImageDialog_TakePhoto),
                getResources().getString(R.string.dialog_PluForm_chooseImageDialog_ChooseFromGallery),
                getResources().getString(R.string.dialog_PluForm_chooseImageDialog_Cancel)
        }; // create a menuOption Array
        // create a dialog for showing the optionsMenu
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setItems(optionsMenu, (dialogInterface, i) -> {
            if (i == 0) {
                // Create an Intent for opening the Camera App
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                if (forDetail)
                    camaraLauncherForDetail.launch(intent);
                else
                    camaraLauncher.launch(intent);
            } else if (i == 1) {
                // ACTION_PICK on the external images collection lets the user pick any shared
                // image. Its content URI comes back to the gallery launcher.
                Intent galleryIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                if (forDetail)
                    galleryLauncherForDetail.launch(galleryIntent);
                else
                    galleryLauncher.launch(galleryIntent);
            } else if (i == 3) {
                dialogInterface.dismiss();
            }
        });
        builder.show();
    }

    /**
     * Blocks on the local EAN lookup for mItem.Random and gives the list to a new adapter. If the
     * lookup fails, only a trace is printed, and the adapter and snapshot are not replaced.
     */
    private void readEanNumbers() {
        try {
            List<EanNumber> eanNumbers = eanLocalRepo.findByPlu(mItem.Random).get();
            // A separate list holding the same entries. Adding to or removing from the adapter's
            // list leaves this baseline unchanged for beforeSave's comparison.
            mOrgItemEANs = new ArrayList<>(eanNumbers);
            mItemEANAdapter = new EanNumbersAdapter();
            mItemEANAdapter.setItems(eanNumbers);
            getBinding().lvEANNumbers.setAdapter(mItemEANAdapter);

        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks for one EAN code and adds it to the adapter. Blank input is ignored, and a code already
     * listed is added again as a second entry.
     */
    private void showPluEanDialog() {
        final EditText et_eanNumber = new EditText(requireContext());
        KeyboardCloseButton.watchField(et_eanNumber);
        et_eanNumber.setInputType(InputType.TYPE_CLASS_TEXT);
        et_eanNumber.setMaxLines(1);
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(requireContext())
                .setTitle(getResources().getString(R.string.dialog_PluForm_addEANDialog_title))
                .setMessage(getResources().getString(R.string.dialog_PluForm_addEANDialog_message))
                .setView(et_eanNumber)
                .setPositiveButton(getResources().getString(R.string.global_ok), (dialogInterface, i) -> {
                    Editable value = et_eanNumber.getText();
                    if (value == null) return;
                    if (value.toString().trim().equals("")) return;

                    EanNumber ean = new EanNumber();
                    // The trimmed text becomes the EAN's Random, and its Number is mItem.Random.
                    // For a new PLU that value is replaced in afterSave.
                    ean.Random = value.toString().trim();
                    ean.Number = mItem.Random;
                    mItemEANAdapter.addItem(ean);
                })
                .setNegativeButton(getResources().getString(R.string.global_cancel), (dialogInterface, i) -> {
                });
        builder.show();
    }

    /**
     * Observes all local condiment groups for the view's lifetime and swaps the field on each
     * emission. Lookups made before the first emission see an empty list.
     */
    private void readCondimentGroups() {

        CondimentGroupRepository localRepo = new CondimentGroupRepository(requireActivity().getApplication());
        LiveData<List<CondimentGroup>> condimentGroups = localRepo.getAllItems();
        condimentGroups.observe(getViewLifecycleOwner(), new Observer<List<CondimentGroup>>() {
            @Override
            public void onChanged(@Nullable final List<CondimentGroup> result) {
                PluFormDialog.this.condimentGroups = result;
            }
        });

    }

    /**
     * True if the group's Number sits in any of the eight slots. A slot holding 0 counts as empty
     * in the callers.
     */
    private boolean IsCondimentGroupUsed(Plu plu, CondimentGroup condimentGroup) {
        if (plu.CondimentGroup1 == condimentGroup.Number) return true;
        if (plu.CondimentGroup2 == condimentGroup.Number) return true;
        if (plu.CondimentGroup3 == condimentGroup.Number) return true;
        if (plu.CondimentGroup4 == condimentGroup.Number) return true;
        if (plu.CondimentGroup5 == condimentGroup.Number) return true;
        if (plu.CondimentGroup6 == condimentGroup.Number) return true;
        if (plu.CondimentGroup7 == condimentGroup.Number) return true;
        if (plu.CondimentGroup8 == condimentGroup.Number) return true;
        return false;
    }

    /**
     * Sets every slot whose number is not among the chosen groups to 0. For example, slots [5, 7,
     * 0, …] with groups 7 and 9 chosen become [0, 7, 0, …]. Surviving numbers stay in their slots,
     * with no shifting.
     */
    private void clearUnSelected(Plu plu, List<CondimentGroup> conGroups) {
        List<Integer> cgNumbers = new ArrayList<>();
        for (CondimentGroup conGr: conGroups) {
            cgNumbers.add(conGr.Number);
        }
        if (!cgNumbers.contains(plu.CondimentGroup1)) plu.CondimentGroup1 = 0;
        if (!cgNumbers.contains(plu.CondimentGroup2)) plu.CondimentGroup2 = 0;
        if (!cgNumbers.contains(plu.CondimentGroup3)) plu.CondimentGroup3 = 0;
        if (!cgNumbers.contains(plu.CondimentGroup4)) plu.CondimentGroup4 = 0;
        if (!cgNumbers.contains(plu.CondimentGroup5)) plu.CondimentGroup5 = 0;
        if (!cgNumbers.contains(plu.CondimentGroup6)) plu.CondimentGroup6 = 0;
        if (!cgNumbers.contains(plu.CondimentGroup7)) plu.CondimentGroup7 = 0;
        if (!cgNumbers.contains(plu.CondimentGroup8)) plu.CondimentGroup8 = 0;
    }

    private void showCondimentGroupListDialog() {
        // The eight slot numbers as strings, with "0" for empty slots, passed to the list as its
        // current selection.
        String[] selectedIds = new String[] {String.valueOf(mItem.CondimentGroup1),
                String.valueOf(mItem.CondimentGroup2),
                String.valueOf(mItem.CondimentGroup3),
                String.valueOf(mItem.CondimentGroup4),
                String.valueOf(mItem.CondimentGroup5),
                String.valueOf(mItem.CondimentGroup6),
                String.valueOf(mItem.CondimentGroup7),
                String.valueOf(mItem.CondimentGroup8)};
        ViewsUtils.showDialogFragment(getParentFragmentManager(),
                PluFormDialog.this,
                "CONDIMENT_GROUP_LIST_REQUEST_TAG",
                "97001",
                CondimentGroupListFragment.class,
                Arrays.asList(boolean.class, SelectionMode.class, String[].class),
                Arrays.asList(true, SelectionMode.MULTI, selectedIds), new FragmentResultListener() {
                    @Override
                    public void onFragmentResult(@NonNull String requestKey, @NonNull Bundle result) {
                        boolean model_result = result.getBoolean("CONDIMENT_GROUP_LIST_MODEL_RESULT_KEY", false);
                        if (model_result) {
                            String json_result = result.getString("CONDIMENT_GROUP_LIST_RESULT_KEY");
                            List<CondimentGroup> conditions = EntityHelper.toList(CondimentGroup.class, json_result);
                            // The returned list is the full new selection, so groups missing from
                            // it are removed before new ones are placed.
                            clearUnSelected(mItem, conditions);

                            // Each chosen group not already in a slot goes into the first empty
                            // slot. Continuing the example, 7 is skipped and 9 takes slot 1,
                            // giving [9, 7, 0, …]. With all eight slots filled, any further group
                            // is dropped.
                            for (CondimentGroup conditionGroup : conditions) {
                                if (IsCondimentGroupUsed(mItem, conditionGroup))
                                    continue;
                                if (mItem.CondimentGroup1 == 0) {
                                    mItem.CondimentGroup1 = conditionGroup.Number;
                                    continue;
                                }
                                if (mItem.CondimentGroup2 == 0) {
                                    mItem.CondimentGroup2 = conditionGroup.Number;
                                    continue;
                                }
                                if (mItem.CondimentGroup3 == 0) {
                                    mItem.CondimentGroup3 = conditionGroup.Number;
                                    continue;
                                }
                                if (mItem.CondimentGroup4 == 0) {
                                    mItem.CondimentGroup4 = conditionGroup.Number;
                                    continue;
                                }
                                if (mItem.CondimentGroup5 == 0) {
                                    mItem.CondimentGroup5 = conditionGroup.Number;
                                    continue;
                                }
                                if (mItem.CondimentGroup6 == 0) {
                                    mItem.CondimentGroup6 = conditionGroup.Number;
                                    continue;
                                }
                                if (mItem.CondimentGroup7 == 0) {
                                    mItem.CondimentGroup7 = conditionGroup.Number;
                                    continue;
                                }
                                if (mItem.CondimentGroup8 == 0) {
                                    mItem.CondimentGroup8 = conditionGroup.Number;
                                }
                            }
                            fillNeededCondimentGroups();
                        }
                    }
                });

    }

    /**
     * Enables the add button while at least one of the eight slots is 0, disabled once all are
     * filled. It then lists the groups whose Number fills a non-zero slot. Any exception,
     * including a null group list, shows an error toast.
     */
    private void fillNeededCondimentGroups() {
        try {
            getBinding().btAddCondimentGroup.setEnabled(mItem.CondimentGroup1 == 0 ||
                    mItem.CondimentGroup2 == 0 ||
                    mItem.CondimentGroup3 == 0 ||
                    mItem.CondimentGroup4 == 0 ||
                    mItem.CondimentGroup5 == 0 ||
                    mItem.CondimentGroup6 == 0 ||
                    mItem.CondimentGroup7 == 0 ||
                    mItem.CondimentGroup8 == 0);

            List<CondimentGroup> usedConditionGroup = new ArrayList<>();
            // The list follows the order of condimentGroups, not slot order. For example, slots
            // [9, 4] with groups loaded as [4, 9] show 4 first, and a number held in two slots
            // appears twice.
            for (CondimentGroup conditionGroup : condimentGroups) {
                if (mItem.CondimentGroup1 != 0 &&
                        mItem.CondimentGroup1 == conditionGroup.Number) {
                    usedConditionGroup.add(conditionGroup);
                }
                if (mItem.CondimentGroup2 != 0 &&
                        mItem.CondimentGroup2 == conditionGroup.Number) {
                    usedConditionGroup.add(conditionGroup);
                }
                if (mItem.CondimentGroup3 != 0 &&
                        mItem.CondimentGroup3 == conditionGroup.Number) {
                    usedConditionGroup.add(conditionGroup);
                }
                if (mItem.CondimentGroup4 != 0 &&
                        mItem.CondimentGroup4 == conditionGroup.Number) {
                    usedConditionGroup.add(conditionGroup);
                }
                if (mItem.CondimentGroup5 != 0 &&
                        mItem.CondimentGroup5 == conditionGroup.Number) {
                    usedConditionGroup.add(conditionGroup);
                }
                if (mItem.CondimentGroup6 != 0 &&
                        mItem.CondimentGroup6 == conditionGroup.Number) {
                    usedConditionGroup.add(conditionGroup);
                }
                if (mItem.CondimentGroup7 != 0 &&
                        mItem.CondimentGroup7 == conditionGroup.Number) {
                    usedConditionGroup.add(conditionGroup);
                }
                if (mItem.CondimentGroup8 != 0 &&
                        mItem.CondimentGroup8 == conditionGroup.Number) {
                    usedConditionGroup.add(conditionGroup);
                }
            }
            // The adapter takes paged lists, so the plain list is converted before submitting.
            adCondimentGroups.submitList(ListExtensions.ConvertToPagedList(usedConditionGroup));
            getBinding().rvCondimentGroups.scheduleLayoutAnimation();
        } catch (Exception ex) {
            Toast.makeText(requireContext(), getResources().getString(R.string.dialog_PluForm_message_errorWhileGetCondiments), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Zeroes every slot holding this group's Number and leaves the rest in place. For example, [3,
     * 5, 7] minus 5 becomes [3, 0, 7], and the next added group fills the middle slot.
     */
    private void deleteCondimentGroup(CondimentGroup conditionGroup) {
        if (conditionGroup == null) return;

        try {
            if (mItem.CondimentGroup1 == conditionGroup.Number) mItem.CondimentGroup1 = 0;
            if (mItem.CondimentGroup2 == conditionGroup.Number) mItem.CondimentGroup2 = 0;
            if (mItem.CondimentGroup3 == conditionGroup.Number) mItem.CondimentGroup3 = 0;
            if (mItem.CondimentGroup4 == conditionGroup.Number) mItem.CondimentGroup4 = 0;
            if (mItem.CondimentGroup5 == conditionGroup.Number) mItem.CondimentGroup5 = 0;
            if (mItem.CondimentGroup6 == conditionGroup.Number) mItem.CondimentGroup6 = 0;
            if (mItem.CondimentGroup7 == conditionGroup.Number) mItem.CondimentGroup7 = 0;
            if (mItem.CondimentGroup8 == conditionGroup.Number) mItem.CondimentGroup8 = 0;
        } catch (Exception ex) {
            Toast.makeText(getContext(), ex.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Sets up the condiment list with a vertical layout, a new adapter, an initial fill from
     * mItem's slots, and delete-with-confirmation on each row. Item clicks do nothing.
     */
    private void prepareCondimentGroupsListView() {
        getBinding().rvCondimentGroups.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false) {
            @Override
            public boolean checkLayoutParams(RecyclerView.LayoutParams lp) {
                // Every row's layout params get a height of 56, in pixels as LayoutParams heights
                // are, and are always accepted.
                lp.height = 56;
                return true;
            }
        });
        adCondimentGroups = new CondimentGroupListAdapter();
        getBinding().rvCondimentGroups.setAdapter(adCondimentGroups);
        fillNeededCondimentGroups();
        adCondimentGroups.setOnItemClickListener(new OnItemClickListener<CondimentGroup>() {
            @Override
            public void onItemDelete(CondimentGroup item) {
                if (item == null) return;

                new AlertDialog.Builder(requireContext())
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .setTitle(getResources().getString(R.string.dialog_PluForm_deleteCondimentDialog_title))
                        .setMessage(getResources().getString(R.string.dialog_PluForm_deleteCondimentDialog_message, item.toString()))
                        .setPositiveButton(getResources().getString(R.string.global_yes), new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface arg0, int arg1) {
                                // The slot change is followed by a refill, so the list and the add
                                // button match mItem at once. Nothing is saved until the form is
                                // saved.
                                deleteCondimentGroup(item);
                                fillNeededCondimentGroups();
                            }

                        })
                        .setNegativeButton(getResources().getString(R.string.global_no), null)
                        .show();
            }

            @Override
            public void onItemClick(CondimentGroup item) {

            }
        });
    }

    /**
     * Opens the PLU list picker with the given selection mode and no preselection. The chosen PLUs
     * are parsed from JSON and passed on. If the picker closes without a result, the callback is
     * not called at all.
     */
    private void showPlusListDialog(SelectionMode selectionMode, CollectionOfDataCallback<Plu> callback) {
        ViewsUtils.showDialogFragment(getParentFragmentManager(),
                PluFormDialog.this,
                "PLU_LIST_REQUEST_TAG",
                "99001",
                PluListFragment.class,
                Arrays.asList(boolean.class, SelectionMode.class, String[].class, boolean.class),
                Arrays.asList(true, selectionMode, new String[0], false), new FragmentResultListener() {
                    @Override
                    public void onFragmentResult(@NonNull String requestKey, @NonNull Bundle result) {
                        boolean model_result = result.getBoolean("PLU_LIST_MODEL_RESULT_KEY", false);
                        if (model_result) {
                            String json_result = result.getString("PLU_LIST_RESULT_KEY");
                            List<Plu> plus = EntityHelper.toList(Plu.class, json_result);
                            callback.onSuccess(plus);
                        }
                    }
                });
    }

    /**
     * Lets the user pick one PLU and copies its eight condiment-group slots into mItem. The slots
     * come from the server's full record rather than from the list entry.
     */
    private void copyCondimentGroupsFromPlu() {
        showPlusListDialog(SelectionMode.SINGLE, new CollectionOfDataCallback<Plu>() {
            @Override
            public void onSuccess(List<Plu> items) {
                if (items == null || items.size() == 0)
                    return;
                // Only the first returned PLU is used, since the picker was opened in
                // single-selection mode.
                Plu source = items.get(0);

                ((PluRepo) cloudRepo).GetFullItem(ConfigurationManager.getConfig().getBranch().Id,
                        source.Random, new SingleItemOfDataCallback<com.zalvador.pos.dataservices.backoffice.models.Plu>() {
                            @Override
                            public void onSuccess(com.zalvador.pos.dataservices.backoffice.models.Plu source) {
                                try {
                                    // The copy replaces all eight slots, empty ones included, and
                                    // exists only in mItem until the form is saved. Errors and
                                    // fetch failures are silently ignored.
                                    mItem.CondimentGroup1 = source.CondimentGroup1;
                                    mItem.CondimentGroup2 = source.CondimentGroup2;
                                    mItem.CondimentGroup3 = source.CondimentGroup3;
                                    mItem.CondimentGroup4 = source.CondimentGroup4;
                                    mItem.CondimentGroup5 = source.CondimentGroup5;
                                    mItem.CondimentGroup6 = source.CondimentGroup6;
                                    mItem.CondimentGroup7 = source.CondimentGroup7;
                                    mItem.CondimentGroup8 = source.CondimentGroup8;
                                    fillNeededCondimentGroups();
                                } catch (Exception ignored) {
                                }
                            }

                            @Override
                            public void onFailure(Throwable throwable) {

                            }
                        });
            }

            @Override
            public void onFailure(Throwable throwable) {

            }
        });
    }

    /**
     * Sends mItem's condiment-group slots to every chosen PLU through the server in one call. A
     * non-cancellable progress dialog stays up until the result arrives.
     */
    private void applyCondimentGroupsOnPlus() {
        showPlusListDialog(SelectionMode.MULTI, new CollectionOfDataCallback<Plu>() {
            @Override
            public void onSuccess(List<Plu> items) {
                if (items == null || items.size() == 0)
                    return;

                CustomProgressDialog dialog = new CustomProgressDialog(requireContext());
                dialog.setTitle(getResources().getString(R.string.dialog_PluForm_applyCondimentDialog_title));
                dialog.setMessage(getResources().getString(R.string.dialog_PluForm_applyCondimentDialog_message));
                dialog.setIndeterminate(true);
                dialog.setCancelable(false);
                dialog.show();
                try {
                    com.zalvador.pos.dataservices.backoffice.models.Plu source = new com.zalvador.pos.dataservices.backoffice.models.Plu();
                    // The source is built from mItem as it is now, so slot edits not yet saved are
                    // applied to the other PLUs too.
                    Mapper.copy(mItem, source);
                    List<com.zalvador.pos.dataservices.backoffice.models.Plu> plusToApply = new ArrayList<>();
                    for (Plu plu : items) {
                        com.zalvador.pos.dataservices.backoffice.models.Plu plu_to_apply = new com.zalvador.pos.dataservices.backoffice.models.Plu();
                        Mapper.copy(plu, plu_to_apply);
                        plusToApply.add(plu_to_apply);
                    }
                    PluRepo plusRepo = new PluRepo(requireActivity().getApplication());
                    // The activity is captured on the UI thread before the worker starts, so the
                    // worker never calls requireActivity itself.
                    Activity activity = requireActivity();
                    new Thread(() -> {
                        boolean result;
                        try {
                            // get() blocks the worker thread, not the UI. Any exception counts as
                            // a failed apply.
                            result = plusRepo.ApplyCondimentGroupsOnAnother(ConfigurationManager.getConfig().getBranch().Id,
                                    source, plusToApply).get();
                        } catch (Exception e) {
                            e.printStackTrace();
                            result = false;
                        }
                        final boolean applied = result;
                        // Closing the dialog and showing the toast are posted to the UI thread
                        // because the worker cannot touch views.
                        activity.runOnUiThread(() -> {
                            if (dialog.isShowing())
                                dialog.dismiss();
                            if (applied)
                                Toast.makeText(activity, activity.getString(R.string.dialog_PluForm_message_CondimentRolesSuccessfullyApplied), Toast.LENGTH_LONG).show();
                            else
                                Toast.makeText(activity, activity.getString(R.string.dialog_PluForm_message_errorWhileApplyingCondimentRoles), Toast.LENGTH_LONG).show();
                        });
                    }).start();
                } catch (Exception ex) {
                    // Covers failures while building the request before the thread starts. The
                    // progress dialog is closed and the same error toast is shown.
                    ex.printStackTrace();
                    if (dialog.isShowing())
                        dialog.dismiss();
                    Toast.makeText(requireContext(), getResources().getString(R.string.dialog_PluForm_message_errorWhileApplyingCondimentRoles), Toast.LENGTH_LONG).show();

                }
            }

            @Override
            public void onFailure(Throwable throwable) {

            }
        });
    }
}
