/*
 * Remote EJB interface for reading presets and threshold settings by ddId, switching the active
 * preset, saving settings for a preset and replacing threshold settings; every call can throw
 * RemoteException.
 */
package fip.quotesmgmt.etier.presets;

import fip.quotesmgmt.common.Preset;
import fip.quotesmgmt.common.PresetSettings;
import fip.quotesmgmt.common.ThresholdSettings;
import fip.utils.core.exception.DataNotFoundException;

import java.rmi.RemoteException;
import java.util.Collection;
import java.util.List;

import javax.ejb.EJBObject;

public interface PresetsManagerRemote extends EJBObject {

    List<Preset> getPresets(long ddId) throws RemoteException;

    /**
     * One overload is scoped by ddId and preset id, the other by preset id alone, and both can
     * fail with DataNotFoundException.
     */
    void setActivePreset(long ddId, long presetId) throws DataNotFoundException, RemoteException;

    void setActivePreset(long presetId)  throws DataNotFoundException, RemoteException;

    void savePresetSettings(long ddId, PresetSettings presetSettings, long presetId) throws DataNotFoundException, RemoteException;

    Collection<ThresholdSettings> getThresholdSettings(long ddId) throws RemoteException, DataNotFoundException;
    void setThresholdSettings(long ddId, Collection<ThresholdSettings> thresholdSettings) throws RemoteException;
}
