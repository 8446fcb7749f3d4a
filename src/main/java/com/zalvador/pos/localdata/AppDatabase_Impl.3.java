package com.zalvador.pos.localdata;

import com.zalvador.pos.localdata.dao.AccountingCustomers;
import com.zalvador.pos.localdata.dao.AccountingCustomers_Impl;
import com.zalvador.pos.localdata.dao.Areas;
import com.zalvador.pos.localdata.dao.Areas_Impl;
import com.zalvador.pos.localdata.dao.CondimentExtendeds;
import com.zalvador.pos.localdata.dao.CondimentExtendeds_Impl;
import com.zalvador.pos.localdata.dao.CondimentGroups;
import com.zalvador.pos.localdata.dao.CondimentGroups_Impl;
import com.zalvador.pos.localdata.dao.Condiments;
import com.zalvador.pos.localdata.dao.Condiments_Impl;
import com.zalvador.pos.localdata.dao.Corrections;
import com.zalvador.pos.localdata.dao.Corrections_Impl;
import com.zalvador.pos.localdata.dao.CustomerDisplayMessages;
import com.zalvador.pos.localdata.dao.CustomerDisplayMessages_Impl;
import com.zalvador.pos.localdata.dao.CustomerExtendeds;
import com.zalvador.pos.localdata.dao.CustomerExtendeds_Impl;
import com.zalvador.pos.localdata.dao.CustomerNumbers;
import com.zalvador.pos.localdata.dao.CustomerNumbers_Impl;
import com.zalvador.pos.localdata.dao.Customers;
import com.zalvador.pos.localdata.dao.Customers_Impl;
import com.zalvador.pos.localdata.dao.Departments;
import com.zalvador.pos.localdata.dao.Departments_Impl;
import com.zalvador.pos.localdata.dao.Discounts;
import com.zalvador.pos.localdata.dao.Discounts_Impl;
import com.zalvador.pos.localdata.dao.EJLogs;
import com.zalvador.pos.localdata.dao.EJLogs_Impl;
import com.zalvador.pos.localdata.dao.EanNumbers;
import com.zalvador.pos.localdata.dao.EanNumbers_Impl;
import com.zalvador.pos.localdata.dao.EstimatedTimeConsts;
import com.zalvador.pos.localdata.dao.EstimatedTimeConsts_Impl;
import com.zalvador.pos.localdata.dao.Ingredients;
import com.zalvador.pos.localdata.dao.Ingredients_Impl;
import com.zalvador.pos.localdata.dao.KeyExtendeds;
import com.zalvador.pos.localdata.dao.KeyExtendeds_Impl;
import com.zalvador.pos.localdata.dao.Keys;
import com.zalvador.pos.localdata.dao.Keys_Impl;
import com.zalvador.pos.localdata.dao.KpMessages;
import com.zalvador.pos.localdata.dao.KpMessages_Impl;
import com.zalvador.pos.localdata.dao.Layouts;
import com.zalvador.pos.localdata.dao.Layouts_Impl;
import com.zalvador.pos.localdata.dao.Modifiers;
import com.zalvador.pos.localdata.dao.Modifiers_Impl;
import com.zalvador.pos.localdata.dao.PanelExtendeds;
import com.zalvador.pos.localdata.dao.PanelExtendeds_Impl;
import com.zalvador.pos.localdata.dao.Panels;
import com.zalvador.pos.localdata.dao.Panels_Impl;
import com.zalvador.pos.localdata.dao.PbDetails;
import com.zalvador.pos.localdata.dao.PbDetails_Impl;
import com.zalvador.pos.localdata.dao.PluExtendeds;
import com.zalvador.pos.localdata.dao.PluExtendeds_Impl;
import com.zalvador.pos.localdata.dao.Plus;
import com.zalvador.pos.localdata.dao.Plus_Impl;
import com.zalvador.pos.localdata.dao.Poras;
import com.zalvador.pos.localdata.dao.Poras_Impl;
import com.zalvador.pos.localdata.dao.PrintTasks;
import com.zalvador.pos.localdata.dao.PrintTasks_Impl;
import com.zalvador.pos.localdata.dao.Promotions;
import com.zalvador.pos.localdata.dao.Promotions_Impl;
import com.zalvador.pos.localdata.dao.SeitaPaymentLogs;
import com.zalvador.pos.localdata.dao.SeitaPaymentLogs_Impl;
import com.zalvador.pos.localdata.dao.Tables;
import com.zalvador.pos.localdata.dao.Tables_Impl;
import com.zalvador.pos.localdata.dao.Tags;
import com.zalvador.pos.localdata.dao.Tags_Impl;
import com.zalvador.pos.localdata.dao.Taxes;
import com.zalvador.pos.localdata.dao.Taxes_Impl;
import com.zalvador.pos.localdata.dao.Tenders;
import com.zalvador.pos.localdata.dao.Tenders_Impl;
import com.zalvador.pos.localdata.dao.TransactionDetails;
import com.zalvador.pos.localdata.dao.TransactionDetails_Impl;
import com.zalvador.pos.localdata.dao.TransactionItemExtendeds;
import com.zalvador.pos.localdata.dao.TransactionItemExtendeds_Impl;
import com.zalvador.pos.localdata.dao.TransactionItems;
import com.zalvador.pos.localdata.dao.TransactionItems_Impl;
import com.zalvador.pos.localdata.dao.VariationTypes;
import com.zalvador.pos.localdata.dao.VariationTypes_Impl;
import com.zalvador.pos.localdata.dao.VoucherSettings;
import com.zalvador.pos.localdata.dao.VoucherSettings_Impl;

/**
 * Supplies the data-access objects that the supertype declares. Each one is created on first use
 * and then cached for the life of this database object. The class is final, so the caching pattern
 * below cannot be bypassed by a subclass.
 */
@SuppressWarnings("unchecked")
public final class AppDatabase_Impl extends AppDatabase {
  /**
   * The volatile modifier is what makes the unlocked read in each getter sound. Writing the new
   * instance happens-before any later read that sees it, so a thread on the fast path never gets a
   * reference to a partly constructed object. Dropping volatile from any one of these fields
   * breaks that guarantee for its getter.
   */
  private volatile Taxes _taxes;

  private volatile Corrections _corrections;

  private volatile Poras _poras;

  private volatile Tenders _tenders;

  private volatile Discounts _discounts;

  private volatile KpMessages _kpMessages;

  private volatile Modifiers _modifiers;

  private volatile Customers _customers;

  private volatile CustomerNumbers _customerNumbers;

  private volatile CustomerExtendeds _customerExtendeds;

  private volatile Departments _departments;

  private volatile Plus _plus;

  private volatile EanNumbers _eanNumbers;

  private volatile PluExtendeds _pluExtendeds;

  private volatile CondimentGroups _condimentGroups;

  private volatile Condiments _condiments;

  private volatile CondimentExtendeds _condimentExtendeds;

  private volatile Tags _tags;

  private volatile Ingredients _ingredients;

  private volatile VariationTypes _variationTypes;

  private volatile Promotions _promotions;

  private volatile Layouts _layouts;

  private volatile Panels _panels;

  private volatile PanelExtendeds _panelExtendeds;

  private volatile Keys _keys;

  private volatile KeyExtendeds _keyExtendeds;

  private volatile PbDetails _pbDetails;

  private volatile TransactionDetails _transactionDetails;

  private volatile TransactionItems _transactionItems;

  private volatile TransactionItemExtendeds _transactionItemExtendeds;

  private volatile EstimatedTimeConsts _estimatedTimeConsts;

  private volatile AccountingCustomers _accountingCustomers;

  private volatile EJLogs _eJLogs;

  private volatile PrintTasks _printTasks;

  private volatile SeitaPaymentLogs _seitaPaymentLogs;

  private volatile Areas _areas;

  private volatile Tables _tables;

  private volatile VoucherSettings _voucherSettings;

  private volatile CustomerDisplayMessages _customerDisplayMessages;

  /**
   * Lazily creates one Taxes_Impl per database object and returns that same instance on every
   * later call, from any thread. It is built with this database, so a second AppDatabase_Impl gets
   * its own separate set of objects.
   */
  @Override
  public Taxes taxes() {
    // Fast path. Nothing in this class sets a field back to null once it is assigned, so every
    // call after the first skips the lock entirely.
    if (_taxes != null) {
      return _taxes;
    } else {
      // The lock is this object's monitor. It is shared by every getter here and by any other code
      // that synchronizes on the database instance, so first calls to different getters wait on
      // each other.
      synchronized(this) {
        // Second check under the lock, because another thread may have created the instance
        // between the unlocked test and acquiring the monitor. Without it, two instances could be
        // built and different callers could keep different ones.
        if(_taxes == null) {
          // Construction runs while the monitor is held, so a slow constructor delays the first
          // call of every other getter on other threads. A call back into another getter from the
          // same thread still proceeds, since the monitor is reentrant.
          _taxes = new Taxes_Impl(this);
        }
        // Returned while the lock is still held, so the value read is the one this thread or an
        // earlier holder of the monitor stored, never null.
        return _taxes;
      }
    }
  }

  /**
   * Same pattern as taxes(). In every getter from here on, the volatile field, the recheck inside
   * the lock and the return inside the lock must stay together for the single-instance rule to
   * hold.
   */
  @Override
  public Corrections corrections() {
    if (_corrections != null) {
      return _corrections;
    } else {
      synchronized(this) {
        if(_corrections == null) {
          _corrections = new Corrections_Impl(this);
        }
        return _corrections;
      }
    }
  }

  @Override
  public Poras poras() {
    if (_poras != null) {
      return _poras;
    } else {
      synchronized(this) {
        if(_poras == null) {
          _poras = new Poras_Impl(this);
        }
        return _poras;
      }
    }
  }

  @Override
  public Tenders tenders() {
    if (_tenders != null) {
      return _tenders;
    } else {
      synchronized(this) {
        if(_tenders == null) {
          _tenders = new Tenders_Impl(this);
        }
        return _tenders;
      }
    }
  }

  @Override
  public Discounts discounts() {
    if (_discounts != null) {
      return _discounts;
    } else {
      synchronized(this) {
        if(_discounts == null) {
          _discounts = new Discounts_Impl(this);
        }
        return _discounts;
      }
    }
  }

  @Override
  public KpMessages kpMessages() {
    if (_kpMessages != null) {
      return _kpMessages;
    } else {
      synchronized(this) {
        if(_kpMessages == null) {
          _kpMessages = new KpMessages_Impl(this);
        }
        return _kpMessages;
      }
    }
  }

  @Override
  public Modifiers modifiers() {
    if (_modifiers != null) {
      return _modifiers;
    } else {
      synchronized(this) {
        if(_modifiers == null) {
          _modifiers = new Modifiers_Impl(this);
        }
        return _modifiers;
      }
    }
  }

  @Override
  public Customers customers() {
    if (_customers != null) {
      return _customers;
    } else {
      synchronized(this) {
        if(_customers == null) {
          _customers = new Customers_Impl(this);
        }
        return _customers;
      }
    }
  }

  @Override
  public CustomerNumbers customerNumbers() {
    if (_customerNumbers != null) {
      return _customerNumbers;
    } else {
      synchronized(this) {
        if(_customerNumbers == null) {
          _customerNumbers = new CustomerNumbers_Impl(this);
        }
        return _customerNumbers;
      }
    }
  }

  @Override
  public CustomerExtendeds customerExtendeds() {
    if (_customerExtendeds != null) {
      return _customerExtendeds;
    } else {
      synchronized(this) {
        if(_customerExtendeds == null) {
          _customerExtendeds = new CustomerExtendeds_Impl(this);
        }
        return _customerExtendeds;
      }
    }
  }

  @Override
  public Departments departments() {
    if (_departments != null) {
      return _departments;
    } else {
      synchronized(this) {
        if(_departments == null) {
          _departments = new Departments_Impl(this);
        }
        return _departments;
      }
    }
  }

  /**
   * The field and getter names (plus, _plus) are the type name lower-cased, as with the other
   * getters. Renaming one without the other leaves the override tied to a different field.
   */
  @Override
  public Plus plus() {
    if (_plus != null) {
      return _plus;
    } else {
      synchronized(this) {
        if(_plus == null) {
          _plus = new Plus_Impl(this);
        }
        return _plus;
      }
    }
  }

  @Override
  public EanNumbers eanNumbers() {
    if (_eanNumbers != null) {
      return _eanNumbers;
    } else {
      synchronized(this) {
        if(_eanNumbers == null) {
          _eanNumbers = new EanNumbers_Impl(this);
        }
        return _eanNumbers;
      }
    }
  }

  @Override
  public PluExtendeds pluExtendeds() {
    if (_pluExtendeds != null) {
      return _pluExtendeds;
    } else {
      synchronized(this) {
        if(_pluExtendeds == null) {
          _pluExtendeds = new PluExtendeds_Impl(this);
        }
        return _pluExtendeds;
      }
    }
  }

  @Override
  public CondimentGroups condimentGroups() {
    if (_condimentGroups != null) {
      return _condimentGroups;
    } else {
      synchronized(this) {
        if(_condimentGroups == null) {
          _condimentGroups = new CondimentGroups_Impl(this);
        }
        return _condimentGroups;
      }
    }
  }

  @Override
  public Condiments condiments() {
    if (_condiments != null) {
      return _condiments;
    } else {
      synchronized(this) {
        if(_condiments == null) {
          _condiments = new Condiments_Impl(this);
        }
        return _condiments;
      }
    }
  }

  @Override
  public CondimentExtendeds condimentExtendeds() {
    if (_condimentExtendeds != null) {
      return _condimentExtendeds;
    } else {
      synchronized(this) {
        if(_condimentExtendeds == null) {
          _condimentExtendeds = new CondimentExtendeds_Impl(this);
        }
        return _condimentExtendeds;
      }
    }
  }

  @Override
  public Tags tags() {
    if (_tags != null) {
      return _tags;
    } else {
      synchronized(this) {
        if(_tags == null) {
          _tags = new Tags_Impl(this);
        }
        return _tags;
      }
    }
  }

  @Override
  public Ingredients ingredients() {
    if (_ingredients != null) {
      return _ingredients;
    } else {
      synchronized(this) {
        if(_ingredients == null) {
          _ingredients = new Ingredients_Impl(this);
        }
        return _ingredients;
      }
    }
  }

  @Override
  public VariationTypes variationTypes() {
    if (_variationTypes != null) {
      return _variationTypes;
    } else {
      synchronized(this) {
        if(_variationTypes == null) {
          _variationTypes = new VariationTypes_Impl(this);
        }
        return _variationTypes;
      }
    }
  }

  @Override
  public Promotions promotions() {
    if (_promotions != null) {
      return _promotions;
    } else {
      synchronized(this) {
        if(_promotions == null) {
          _promotions = new Promotions_Impl(this);
        }
        return _promotions;
      }
    }
  }

  @Override
  public Layouts layouts() {
    if (_layouts != null) {
      return _layouts;
    } else {
      synchronized(this) {
        if(_layouts == null) {
          _layouts = new Layouts_Impl(this);
        }
        return _layouts;
      }
    }
  }

  @Override
  public Panels panels() {
    if (_panels != null) {
      return _panels;
    } else {
      synchronized(this) {
        if(_panels == null) {
          _panels = new Panels_Impl(this);
        }
        return _panels;
      }
    }
  }

  @Override
  public PanelExtendeds panelExtendeds() {
    if (_panelExtendeds != null) {
      return _panelExtendeds;
    } else {
      synchronized(this) {
        if(_panelExtendeds == null) {
          _panelExtendeds = new PanelExtendeds_Impl(this);
        }
        return _panelExtendeds;
      }
    }
  }

  /**
   * Same once-per-instance creation as taxes(). Callers may hold on to the returned object, since
   * this method never replaces it.
   */
  @Override
  public Keys keys() {
    if (_keys != null) {
      return _keys;
    } else {
      synchronized(this) {
        if(_keys == null) {
          _keys = new Keys_Impl(this);
        }
        return _keys;
      }
    }
  }

  @Override
  public KeyExtendeds keyExtendeds() {
    if (_keyExtendeds != null) {
      return _keyExtendeds;
    } else {
      synchronized(this) {
        if(_keyExtendeds == null) {
          _keyExtendeds = new KeyExtendeds_Impl(this);
        }
        return _keyExtendeds;
      }
    }
  }

  @Override
  public PbDetails pbDetails() {
    if (_pbDetails != null) {
      return _pbDetails;
    } else {
      synchronized(this) {
        if(_pbDetails == null) {
          _pbDetails = new PbDetails_Impl(this);
        }
        return _pbDetails;
      }
    }
  }

  /**
   * Same once-per-instance creation as taxes(). Concurrent first calls from several threads all
   * receive the one instance that wins the locked recheck.
   */
  @Override
  public TransactionDetails transactionDetails() {
    if (_transactionDetails != null) {
      return _transactionDetails;
    } else {
      synchronized(this) {
        if(_transactionDetails == null) {
          _transactionDetails = new TransactionDetails_Impl(this);
        }
        return _transactionDetails;
      }
    }
  }

  @Override
  public TransactionItems transactionItems() {
    if (_transactionItems != null) {
      return _transactionItems;
    } else {
      synchronized(this) {
        if(_transactionItems == null) {
          _transactionItems = new TransactionItems_Impl(this);
        }
        return _transactionItems;
      }
    }
  }

  @Override
  public TransactionItemExtendeds transactionItemExtendeds() {
    if (_transactionItemExtendeds != null) {
      return _transactionItemExtendeds;
    } else {
      synchronized(this) {
        if(_transactionItemExtendeds == null) {
          _transactionItemExtendeds = new TransactionItemExtendeds_Impl(this);
        }
        return _transactionItemExtendeds;
      }
    }
  }

  @Override
  public EstimatedTimeConsts estimatedTimeConsts() {
    if (_estimatedTimeConsts != null) {
      return _estimatedTimeConsts;
    } else {
      synchronized(this) {
        if(_estimatedTimeConsts == null) {
          _estimatedTimeConsts = new EstimatedTimeConsts_Impl(this);
        }
        return _estimatedTimeConsts;
      }
    }
  }

  @Override
  public AccountingCustomers accountingCustomers() {
    if (_accountingCustomers != null) {
      return _accountingCustomers;
    } else {
      synchronized(this) {
        if(_accountingCustomers == null) {
          _accountingCustomers = new AccountingCustomers_Impl(this);
        }
        return _accountingCustomers;
      }
    }
  }

  /**
   * The cached field is spelled _eJLogs while the getter is ejLogs. The null test, the recheck,
   * the assignment and both returns must all name the same field, or a new instance would be
   * created on every call.
   */
  @Override
  public EJLogs ejLogs() {
    if (_eJLogs != null) {
      return _eJLogs;
    } else {
      synchronized(this) {
        if(_eJLogs == null) {
          _eJLogs = new EJLogs_Impl(this);
        }
        return _eJLogs;
      }
    }
  }

  @Override
  public PrintTasks printTasks() {
    if (_printTasks != null) {
      return _printTasks;
    } else {
      synchronized(this) {
        if(_printTasks == null) {
          _printTasks = new PrintTasks_Impl(this);
        }
        return _printTasks;
      }
    }
  }

  @Override
  public SeitaPaymentLogs seitaPaymentLogs() {
    if (_seitaPaymentLogs != null) {
      return _seitaPaymentLogs;
    } else {
      synchronized(this) {
        if(_seitaPaymentLogs == null) {
          _seitaPaymentLogs = new SeitaPaymentLogs_Impl(this);
        }
        return _seitaPaymentLogs;
      }
    }
  }

  @Override
  public Areas areas() {
    if (_areas != null) {
      return _areas;
    } else {
      synchronized(this) {
        if(_areas == null) {
          _areas = new Areas_Impl(this);
        }
        return _areas;
      }
    }
  }

  @Override
  public Tables tables() {
    if (_tables != null) {
      return _tables;
    } else {
      synchronized(this) {
        if(_tables == null) {
          _tables = new Tables_Impl(this);
        }
        return _tables;
      }
    }
  }

  @Override
  public VoucherSettings voucherSettings() {
    if (_voucherSettings != null) {
      return _voucherSettings;
    } else {
      synchronized(this) {
        if(_voucherSettings == null) {
          _voucherSettings = new VoucherSettings_Impl(this);
        }
        return _voucherSettings;
      }
    }
  }

  /**
   * Last of the cached getters. A new data-access type added to the supertype needs its own
   * volatile field and a getter with this same unlocked check, lock, recheck and return. Sharing a
   * field between two getters would hand out the wrong type.
   */
  @Override
  public CustomerDisplayMessages customerDisplayMessages() {
    if (_customerDisplayMessages != null) {
      return _customerDisplayMessages;
    } else {
      synchronized(this) {
        if(_customerDisplayMessages == null) {
          _customerDisplayMessages = new CustomerDisplayMessages_Impl(this);
        }
        return _customerDisplayMessages;
      }
    }
  }
}
