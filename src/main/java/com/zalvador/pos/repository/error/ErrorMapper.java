/*
 * Maps repository error types onto the start-up view model's error categories and builds its
 * ErrorInfo from a SyncError.
 */
package com.zalvador.pos.repository.error;

import com.zalvador.pos.viewmodels.StartUpViewModel;

public class ErrorMapper {
    
    public static StartUpViewModel.ErrorType mapToViewModelErrorType(ErrorType repositoryErrorType) {
        // UNKNOWN_ERROR is shown as a server error, and not-found, validation and database errors
        // all become DATA_SYNC_FAILED. Every ErrorType constant has a case, so default is reached
        // by no current value. A null argument throws NullPointerException.
        switch (repositoryErrorType) {
            case NETWORK_ERROR:
                return StartUpViewModel.ErrorType.NETWORK_ERROR;
            case SERVER_ERROR:
                return StartUpViewModel.ErrorType.SERVER_ERROR;
            case AUTHENTICATION_ERROR:
                return StartUpViewModel.ErrorType.AUTHENTICATION_FAILED;
            case UNKNOWN_ERROR:
                return StartUpViewModel.ErrorType.SERVER_ERROR;
            case NOT_FOUND_ERROR:
            case VALIDATION_ERROR:
            case DATABASE_ERROR:
                return StartUpViewModel.ErrorType.DATA_SYNC_FAILED;
            default:
                return StartUpViewModel.ErrorType.SERVER_ERROR;
        }
    }

    public static StartUpViewModel.ErrorInfo mapToViewModelError(SyncError syncError) {
        StartUpViewModel.ErrorType errorType = mapToViewModelErrorType(syncError.getErrorType());
        // The message passed on is the generated user wording from getMessage(), not the raw
        // server text.
        return new StartUpViewModel.ErrorInfo(errorType, syncError.getMessage(), syncError);
    }
}
