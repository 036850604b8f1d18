package com.dorrotro.android.client.extension;

import com.dorrotro.android.client.utils.ActivityProxy;

import java.util.List;
import java.util.Map;

/**
 * Written for the SDK core that the tree lacks: runs each extension of a list through the
 * processor of its id (an extension without a processor is left as it is).
 */
public class ExtensionManager {
    private final List<IExtensionProcessor> processors;

    public ExtensionManager(List<IExtensionProcessor> processors) {
        this.processors = processors;
    }

    public void start(IExtensionList extensions, Map<IExtensionProcessor.ExtProcParamKey, String> params, ActivityProxy activityProxy) {
        for (IExtension extension : extensions.getExtensions()) {
            IExtensionProcessor processor = find(extension.getId());
            if (processor != null) {
                processor.start(extension, params, activityProxy);
            }
        }
    }

    public void finish(IExtensionList extensions, Map<IExtensionProcessor.ExtProcParamKey, String> params) {
        for (IExtension extension : extensions.getExtensions()) {
            IExtensionProcessor processor = find(extension.getId());
            if (processor != null) {
                processor.finish(extension, params);
            }
        }
    }

    private IExtensionProcessor find(String id) {
        for (IExtensionProcessor processor : processors) {
            if (processor.getExtensionId().equals(id)) {
                return processor;
            }
        }
        return null;
    }
}
