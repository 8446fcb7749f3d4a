/*
 * Kiosk screen state that defaults the delivery type to eat-in and passes inventory and PLU status
 * change payloads to the PLU repository to be stored.
 */
package com.zalvador.pos.viewmodels;

import android.app.Application;

import com.zalvador.pos.dataservices.backoffice.models.weborder.DeliveryType;
import com.zalvador.pos.networking.iothub.models.InventoryChangePayload;
import com.zalvador.pos.networking.iothub.models.PluStatusChangePayload;
import com.zalvador.pos.repository.localdata.PluRepository;

import java.util.Date;

public class MainKioskViewModel extends BaseUIViewModel {
    /**
     * Public and mutable so the screen can change it; the constructor sets it to EatIn again.
     */
    public DeliveryType selectedDeliveryType = DeliveryType.EatIn;
    protected final Application application;
    protected final PluRepository pluRepository;
    public MainKioskViewModel(Application application) {
        super(application);
        this.application = application;
        this.pluRepository = new PluRepository(application);
        this.selectedDeliveryType = DeliveryType.EatIn;
    }

    public void updatePluInDatabase(InventoryChangePayload payload, Date creationTimeUTC)
    {
        // Only the payload is passed on; the second argument is always null here.
        pluRepository.updatePluInfo(payload,null);
    }

    public void updatePluStatusInDatabase(PluStatusChangePayload payload, Date creationTimeUTC)
    {
        // Same as above for status changes: the payload is forwarded and the second argument is
        // null.
        pluRepository.updatePluStatus(payload,null);
    }
}
