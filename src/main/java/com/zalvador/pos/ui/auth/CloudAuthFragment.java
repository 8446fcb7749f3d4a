/*
 * Authenticates this device as a register against a backoffice service and hands control to
 * StartUpActivity once that succeeds. If SecurePrefs already reports an authenticated device, the
 * handoff happens at once. Otherwise the fragment loads or creates a device identifier, shows it,
 * wires three buttons and asks the server for the device's status. Each request sends the
 * formatted identifier, and its callback checks that the view still exists, clears the loading
 * state, then writes the status line or opens a dialog. A successful login stores the returned
 * tokens in SecurePrefs before notifying the activity.
 */
package com.zalvador.pos.ui.auth;

import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.zalvador.pos.PosApplication;
import com.zalvador.pos.StartUpActivity;
import com.zalvador.pos.databinding.FragmentCloudAuthBinding;
import com.zalvador.pos.dataservices.backoffice.models.register.AuthenticationStatus;
import com.zalvador.pos.dataservices.backoffice.models.register.RegisterDeviceAuthRequest;
import com.zalvador.pos.dataservices.backoffice.models.register.RegisterDeviceAuthResponse;
import com.zalvador.pos.dataservices.backoffice.models.register.RegisterDeviceStatusResponse;
import com.zalvador.pos.dataservices.backoffice.models.register.RegisterDeviceSupportAuthRequest;
import com.zalvador.pos.dataservices.backoffice.models.register.RegisterDeviceSupportAuthResponse;
import com.zalvador.pos.repository.backoffice.RegisterAuthRepo;
import com.zalvador.pos.repository.callbacks.SingleItemOfDataCallback;
import com.zalvador.pos.storage.SecurePrefs;
import com.zalvador.pos.themes.ThemeUtil;
import com.zalvador.pos.utilities.DeviceInfoUtils;
import com.zalvador.pos.utilities.KeyboardCloseButton;

/**
 * Cloud Authentication Screen
 * 
 * Terminal/kiosk authentication using cloud-based
 * device registration and authentication API.
 */
public class CloudAuthFragment extends Fragment {
    
    /**
     * Non-null only between onCreateView and onDestroyView. Every server callback checks it before
     * touching views, because setLoading and the status writes dereference it.
     */
    private FragmentCloudAuthBinding binding;
    /**
     * Created in onCreate, so it exists before onViewCreated fires the automatic status check.
     */
    private RegisterAuthRepo authRepo;
    /**
     * Raw identifier as kept in SecurePrefs. Requests send DeviceInfoUtils.formatForDisplay of it,
     * while saveTokens and saveSupportTokens receive the raw value.
     */
    private String deviceIdentifier;
    
    public static CloudAuthFragment newInstance() {
        return new CloudAuthFragment();
    }
    
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        authRepo = new RegisterAuthRepo(requireActivity().getApplication());
    }
    
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, 
                            @Nullable ViewGroup container,
                            @Nullable Bundle savedInstanceState) {
        binding = FragmentCloudAuthBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }
    
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        
        // Appends " TEST-ONLY" to the version label whenever PosApplication.isProduction is false.
        binding.tvVerName.setText("   V 1.0.9.c" + (PosApplication.isProduction ? "" : " TEST-ONLY") );
        // Check if already authenticated
        if (isAuthenticated()) {
            // Returns before the identifier is loaded and before any button gets a listener, so
            // nothing below runs for an already authenticated device.
            notifySuccessAuthentication();
            return;
        }
        
        // Initialize UI
        deviceIdentifier = SecurePrefs.getInstance(requireContext()).getDeviceIdentifier();
        // A null or empty stored identifier is replaced by a newly generated one. The new one is
        // saved through SecurePrefs, where the read above looks first.
        if(deviceIdentifier == null || deviceIdentifier.isEmpty()) {
            deviceIdentifier = DeviceInfoUtils.getDeviceIdentifier();
            SecurePrefs.getInstance(requireContext()).setDeviceIdentifier(deviceIdentifier);
        }
        binding.tvDeviceIdFormatted.setText(DeviceInfoUtils.formatForDisplay(deviceIdentifier));
        // Apply device ID bubble color from current theme
        binding.tvDeviceIdFormatted.setTextColor(ThemeUtil.getDeviceIdChipTextColor(requireContext()));
        
        binding.btnAuth.setOnClickListener(v -> authenticateDevice());
        binding.btnAuthSupport.setOnClickListener(v -> showSupportPinDialog());
        binding.btnCheckStatus.setOnClickListener(v -> checkDeviceStatus());
        
        // Auto-check status on load
        checkDeviceStatus();
    }
    
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops view references because the fragment can outlive its view. A server answer that
        // arrives later finds binding null and is dropped.
        binding = null;
    }
    
    /**
     * Authenticate device with cloud API
     */
    private void authenticateDevice() {
        // Disabling every button here keeps a second request from starting while this one is
        // pending.
        setLoading(true);
        binding.tvStatus.setText("Authenticating...");
        
        RegisterDeviceAuthRequest request = new RegisterDeviceAuthRequest();
        request.DeviceIdentifier = DeviceInfoUtils.formatForDisplay(deviceIdentifier);
        request.DeviceMetadata = DeviceInfoUtils.createDeviceMetadata();
        
        authRepo.Authenticate(request, new SingleItemOfDataCallback<RegisterDeviceAuthResponse>() {
            @Override
            public void onSuccess(RegisterDeviceAuthResponse response) {
                // An answer that arrives after onDestroyView stops here, before setLoading would
                // dereference the null binding.
                if (binding == null) return;
                setLoading(false);
                
                // Tokens are stored, together with the raw identifier, before the activity is
                // notified.
                if (response != null && response.Status == AuthenticationStatus.Success) {
                    // Save tokens and credentials
                    SecurePrefs.getInstance(requireContext()).saveTokens(response,deviceIdentifier );
                    
                    binding.tvStatus.setText("✓ Authentication Successful!");
                    Toast.makeText(requireContext(), 
                            "Authenticated as Register #" + response.RegisterNumber, 
                            Toast.LENGTH_LONG).show();
                    
                    // Notify success
                    notifySuccessAuthentication();
                    
                } else if (response != null) {
                    // Every non-success status writes a status line. Locked, Deactivated and
                    // NotEnabled also disable the main button. That works only because
                    // setLoading(false) above already ran, since that call re-enables it. The
                    // support and status buttons stay enabled in all cases.
                    switch (response.Status) {
                        case NotRegistered:
                            binding.tvStatus.setText("✗ Device Not Registered");
                            // The server message gets a blank line, then "Device ID: " and the
                            // formatted identifier appended.
                            showInfoDialog("Device Not Registered", response.Message + 
                                    "\n\nDevice ID: " + DeviceInfoUtils.formatForDisplay(deviceIdentifier));
                            break;
                        case PendingActivation:
                            binding.tvStatus.setText("⏳ Pending Activation");
                            showInfoDialog("Pending Activation", response.Message);
                            break;
                        case Locked:
                            binding.tvStatus.setText("🔒 Device Locked");
                            showErrorDialog("Device Locked", response.Message);
                            binding.btnAuth.setEnabled(false);
                            break;
                        case Deactivated:
                            binding.tvStatus.setText("✗ Device Deactivated");
                            showErrorDialog("Device Deactivated", response.Message);
                            binding.btnAuth.setEnabled(false);
                            break;
                        case NotEnabled:
                            binding.tvStatus.setText("✗ Android POS Not Enabled");
                            showErrorDialog("Not Enabled", response.Message);
                            binding.btnAuth.setEnabled(false);
                            break;
                        default:
                            binding.tvStatus.setText("✗ Authentication Failed");
                            showErrorDialog("Authentication Failed", response.Message);
                            break;
                    }
                } else {
                    // A null response without an exception is treated as a failed login and
                    // reported as no answer from the server.
                    binding.tvStatus.setText("✗ Authentication Failed");
                    showErrorDialog("Authentication Failed", "No response from server");
                }
            }
            
            @Override
            public void onFailure(Throwable error) {
                if (binding == null) return;
                setLoading(false);
                // Transport failures land here, and the dialog adds the exception message under
                // the fixed connection text.
                binding.tvStatus.setText("✗ Connection Error");
                showErrorDialog("Network Error", 
                        "Could not connect to server. Please check your internet connection.\n\n" + 
                        error.getMessage());
            }
        });
    }
    
    /**
     * Show dialog to enter support PIN code
     */
    private void showSupportPinDialog() {
        EditText input = new EditText(requireContext());
        KeyboardCloseButton.watchField(input);

        // Number class with the password variation gives a digit keyboard and masks the typed PIN.
        input.setInputType(InputType.TYPE_CLASS_NUMBER | 
                          InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        input.setHint("Enter Support PIN");
        
        new AlertDialog.Builder(requireContext())
                .setTitle("Support Authentication")
                .setMessage("Enter the support PIN code to authenticate this device:")
                .setView(input)
                .setPositiveButton("Authenticate", (dialog, which) -> {
                    String pinCode = input.getText().toString().trim();
                    // Whitespace-only input trims to empty and only shows a message. The
                    // AlertDialog closes on either path, because its button clicks dismiss it.
                    if (!pinCode.isEmpty()) {
                        authenticateDeviceWithSupport(pinCode);
                    } else {
                        Toast.makeText(requireContext(), "PIN cannot be empty", Toast.LENGTH_SHORT).show();
                    }
                })
                .setNegativeButton("Cancel", null)
                .show();
    }
    
    /**
     * Authenticate device with cloud API using support PIN
     */
    private void authenticateDeviceWithSupport(String pinCode) {
        setLoading(true);
        binding.tvStatus.setText("Authenticating with Support PIN...");
        
        RegisterDeviceSupportAuthRequest request = new RegisterDeviceSupportAuthRequest();
        request.DeviceIdentifier = DeviceInfoUtils.formatForDisplay(deviceIdentifier);
        // The PIN is sent trimmed, next to the same formatted identifier the standard login sends.
        request.PinCode = pinCode;
        
        authRepo.AuthenticateSupport(request, new SingleItemOfDataCallback<RegisterDeviceSupportAuthResponse>() {
            @Override
            public void onSuccess(RegisterDeviceSupportAuthResponse response) {
                if (binding == null) return;
                setLoading(false);
                
                if (response != null && response.Status == AuthenticationStatus.Success) {
                    // Save tokens and credentials as support user
                    SecurePrefs.getInstance(requireContext()).saveSupportTokens(response, deviceIdentifier);
                    
                    binding.tvStatus.setText("✓ Support Authentication Successful!");
                    Toast.makeText(requireContext(), 
                            "Authenticated as Support for Register #" + response.RegisterNumber, 
                            Toast.LENGTH_LONG).show();
                    
                    // Notify success
                    notifySuccessAuthentication();
                    
                } else if (response != null) {
                    // Same status handling as authenticateDevice, plus InvalidPin, which shows a
                    // fixed message instead of the server's text.
                    switch (response.Status) {
                        case NotRegistered:
                            binding.tvStatus.setText("✗ Device Not Registered");
                            showInfoDialog("Device Not Registered", response.Message + 
                                    "\n\nDevice ID: " + DeviceInfoUtils.formatForDisplay(deviceIdentifier));
                            break;
                        case PendingActivation:
                            binding.tvStatus.setText("⏳ Pending Activation");
                            showInfoDialog("Pending Activation", response.Message);
                            break;
                        case Locked:
                            binding.tvStatus.setText("🔒 Device Locked");
                            showErrorDialog("Device Locked", response.Message);
                            binding.btnAuth.setEnabled(false);
                            break;
                        case Deactivated:
                            binding.tvStatus.setText("✗ Device Deactivated");
                            showErrorDialog("Device Deactivated", response.Message);
                            binding.btnAuth.setEnabled(false);
                            break;
                        case NotEnabled:
                            binding.tvStatus.setText("✗ Android POS Not Enabled");
                            showErrorDialog("Not Enabled", response.Message);
                            binding.btnAuth.setEnabled(false);
                            break;
                        case InvalidPin:
                            binding.tvStatus.setText("✗ Invalid PIN");
                            showErrorDialog("Invalid PIN", "The support PIN code is incorrect. Please try again.");
                            break;
                        default:
                            binding.tvStatus.setText("✗ Authentication Failed");
                            showErrorDialog("Authentication Failed", response.Message);
                            break;
                    }
                } else {
                    binding.tvStatus.setText("✗ Authentication Failed");
                    showErrorDialog("Authentication Failed", "No response from server");
                }
            }
            
            @Override
            public void onFailure(Throwable error) {
                if (binding == null) return;
                setLoading(false);
                binding.tvStatus.setText("✗ Connection Error");
                showErrorDialog("Network Error", 
                        "Could not connect to server. Please check your internet connection.\n\n" + 
                        error.getMessage());
            }
        });
    }
    
    /**
     * Check device authentication status
     */
    private void checkDeviceStatus() {
        setLoading(true);
        
        // Status is looked up by the formatted identifier, the same form the login requests use.
        authRepo.GetDeviceStatus(DeviceInfoUtils.formatForDisplay(deviceIdentifier), new SingleItemOfDataCallback<RegisterDeviceStatusResponse>() {
            @Override
            public void onSuccess(RegisterDeviceStatusResponse status) {
                if (binding == null) return;
                setLoading(false);
                
                // A null status is shown as not registered and disables the main button. This
                // matches the outcome of CanAuthenticate being false in updateStatusUI.
                if (status == null) {
                    binding.tvStatus.setText("⚠ Not Registered\n\n" +
                            "Please ask your administrator to register this device in the portal.");
                    binding.btnAuth.setEnabled(false);
                } else {
                    updateStatusUI(status);
                }
            }
            
            @Override
            public void onFailure(Throwable error) {
                if (binding == null) return;
                setLoading(false);
                // Offline only changes the status text. setLoading(false) above has re-enabled all
                // buttons, so a login can still be tried.
                binding.tvStatus.setText("Status: Cannot check (offline)");
            }
        });
    }
    
    /**
     * Update UI based on device status
     */
    private void updateStatusUI(RegisterDeviceStatusResponse status) {
        String statusText = "";
        
        // Branches are checked in order, with CanAuthenticate first. A device that cannot
        // authenticate is therefore reported as not registered, whatever IsAuthenticated says.
        if (!status.CanAuthenticate) {
            statusText = "⚠ Not Registered\n\nPlease ask your administrator to register this device in the portal.";
            binding.btnAuth.setEnabled(false);
        } else if (!status.IsAuthenticated) {
            // Example: branch "North" and register 4 give "⏳ Registered to: North", then "Register
            // #4", a blank line and "Ready to authenticate!". CanAuthenticate is true in this
            // branch, so the button ends up enabled.
            statusText = "⏳ Registered to: " + status.BranchOfficeName + 
                        "\nRegister #" + status.RegisterNumber + 
                        "\n\nReady to authenticate!";
            binding.btnAuth.setEnabled(status.CanAuthenticate);
        } else if (status.IsAuthenticated) {
            statusText = "✓ Already Authenticated\n" +
                        "Branch: " + status.BranchOfficeName + "\n" +
                        "Register #" + status.RegisterNumber;
            // An authenticated device may log in again, and the button label changes to
            // Re-Authenticate.
            binding.btnAuth.setEnabled(true);
            binding.btnAuth.setText("Re-Authenticate");
        } else {
            statusText = "Status: Unknown";
            binding.btnAuth.setEnabled(status.CanAuthenticate);
        }

        binding.tvStatus.setText(statusText);
    }
    
    /**
     * Check if already authenticated
     */
    private boolean isAuthenticated() {
        SecurePrefs prefs = SecurePrefs.getInstance(requireContext());
        return prefs.isAuthenticated();
    }
    
    /**
     * Notify StartUpActivity of successful authentication
     */
    private void notifySuccessAuthentication() {
        // Only a StartUpActivity host receives the callback. Any other host just shows a toast,
        // and the fragment stays on screen.
        if (requireActivity() instanceof StartUpActivity) {
            ((StartUpActivity) requireActivity()).onAuthenticationSuccess();
        } else {
            // If no callback, show success and let user proceed
            Toast.makeText(requireContext(), "Authentication successful!", Toast.LENGTH_SHORT).show();
        }
    }
    
    /**
     * Show/hide loading state
     */
    private void setLoading(boolean loading) {
        // The progress bar and all three buttons switch together. Callers that want btnAuth
        // disabled after a response must set it after calling this with false.
        binding.progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
        binding.btnAuth.setEnabled(!loading);
        binding.btnAuthSupport.setEnabled(!loading);
        binding.btnCheckStatus.setEnabled(!loading);
    }
    
    /**
     * Show info dialog
     */
    private void showInfoDialog(String title, String message) {
        new AlertDialog.Builder(requireContext())
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton("OK", null)
                .show();
    }
    
    /**
     * Show error dialog
     */
    private void showErrorDialog(String title, String message) {
        // Differs from showInfoDialog only by the alert icon. OK has no listener and just closes
        // the dialog.
        new AlertDialog.Builder(requireContext())
                .setTitle(title)
                .setMessage(message)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setPositiveButton("OK", null)
                .show();
    }
}
