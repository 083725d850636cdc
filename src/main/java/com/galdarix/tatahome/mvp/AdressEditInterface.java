/*
 * Callback for editing an address entity or deleting an entry by int position.
 */
package com.galdarix.tatahome.mvp;

import com.galdarix.tatahome.entity.AddressEditEntity;

public interface AdressEditInterface {
    void editAdress(AddressEditEntity addressEditEntity);
    void deleteAdress(int position);
}
