/*
 * Hosts the SDK's FIDO registration screen and passes SDK events to the controller supplied
 * through setController. onViewCreated builds an ActivityProxy and a view model, and registers an
 * operation-result observer with the global OperationResultListener. Results and model errors are
 * then forwarded to the controller. It also watches the list of FIDO methods and remembers one
 * FIDO2 method, which deregisterPassKey later hands to the controller. The observer stays
 * registered until the view is recreated or the fragment is destroyed.
 */
package com.eldalix.app.auth.passkey.dorrotro

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.eldalix.app.core.logger.Logger
import com.dorrotro.android.client.appsdk_plus.OperationResult
import com.dorrotro.android.client.appsdk_plus.OperationResultListener
import com.dorrotro.android.client.appsdk_plus.OperationResultObserver
import com.dorrotro.android.client.appsdk_plus.registration.BaseFidoRegFragment
import com.dorrotro.android.client.appsdk_plus.registration.FidoMethod
import com.dorrotro.android.client.appsdk_plus.registration.FidoRegistrationController
import com.dorrotro.android.client.appsdk_plus.registration.FidoRegistrationViewModel
import com.dorrotro.android.client.utils.ActivityProxy
import javax.inject.Inject

open class DorroTroFidoRegFragment : BaseFidoRegFragment(null) {

    @Inject
    lateinit var logger: Logger

    private var activityProxy: ActivityProxy? = null
    private var mOperationResultObserver: OperationResultObserver? = null
    private var fidoMethod: FidoMethod? = null

    /**
     * Must be called before onViewCreated runs; without a controller the view sets up no observers
     * at all.
     */
    fun setController(controller: FidoRegistrationController) {
        mController = controller
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        activityProxy = ActivityProxy.onActivityCreate(
            activity as AppCompatActivity, null
        )

        logger.debug(
            TAG,
            "DorroTroFidoRegFragment onViewCreated: mController: ${mController}, activityProxy: $activityProxy"
        )
        if (null == mController) {
            return
        }
        activityProxy?.let { proxy ->
            mModel = ViewModelProvider(this)[FidoRegistrationViewModel::class.java]
            // Drops the observer left by an earlier view, so recreating the view doesn't leave a
            // stale observer registered.
            mOperationResultObserver?.let { OperationResultListener.removeInstance(it) }
            mOperationResultObserver = OperationResultObserver()
            mController.onRefresh(proxy, mModel)
            // Registered globally here; removed when the view is recreated or in onDestroy.
            OperationResultListener.addInstance(mOperationResultObserver)

            mModel.getOperationResult().observe(
                viewLifecycleOwner
            ) { operationResultTypeExceptionPair ->
                operationResultTypeExceptionPair.second?.let { exception ->
                    logger.debug(
                        TAG,
                        "DorroTroFidoRegFragment: operationResult resultTypeExceptionPair.second: $exception"
                    )
                    // When the model reports an error, the controller refreshes with the same
                    // proxy and model.
                    mController.onRefresh(proxy, mModel)
                }
            }

            mOperationResultObserver?.liveData?.observe(viewLifecycleOwner
            ) { operationResult: OperationResult? ->
                logger.debug(
                    TAG,
                    "DorroTroFidoRegFragment: mOperationResultObserver: operationResult: $operationResult"
                )
                // Each result from the global listener is passed on to the controller, and the
                // result can be null.
                mController.onOpCompleted(proxy, mModel, operationResult)

            }
        }
        mModel.getFidoMethodsLiveData().observe(viewLifecycleOwner) { mData ->
            val methods = mData.fidoMethods
            if (methods != null && methods.isNotEmpty()) {
                for (method in methods) {
                logger.debug(TAG,
                        "DorroTroFidoRegFragment: FIDO METHOD: method.isFido2: ${method.isFido2}, " +
                        "method.mAuthenticatorAttachment: ${method.mAuthenticatorAttachment}, " +
                        "method.mIsRegPossible: ${method.mIsRegPossible}, " +
                        "mFido2CredentialId: ${method.mFido2CredentialId}")
                    // Keeps the last matching method in the list. For example, with two FIDO2
                    // methods whose mIsRegPossible is false, the second one wins. A later emission
                    // without a match leaves the earlier choice in place.
                    if (method.isFido2 && !method.mIsRegPossible) {
                        fidoMethod = method
                    }
                }
            }
        }
    }

    /**
     * Does nothing until onViewCreated has set the proxy and a matching FIDO2 method has been
     * seen.
     */
    fun deregisterPassKey() {
        logger.debug(TAG,"DorroTroFidoRegFragment: deletePassKey()")
        activityProxy?.let { proxy ->
            fidoMethod?.let { method -> mController.onDeregister(proxy, mModel, method)
            }
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters the global observer so the listener no longer holds this fragment's
        // observer.
        OperationResultListener.removeInstance(mOperationResultObserver)
    }

   companion object {
       private const val TAG = "PasskeyProcess-DorroTroFidoRegFragment"
   }

}
