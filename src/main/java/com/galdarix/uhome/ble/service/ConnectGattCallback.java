/*
 * Reports a GATT connection result to native code. On a non-zero code it forwards the code with
 * null services. On success it walks the profile's services, their characteristics and their
 * descriptors into a JSON array, where each level has its UUID string under "name" and nests the
 * next level under "characters" or "descriptors". Each descriptor's value is Base64-encoded. The
 * callbackId captured at construction lets native code match the reply to its connectGatt call.
 */
package com.galdarix.uhome.ble.service;

import android.util.Base64;

import com.galdarix.library.bluetooth.connect.response.ConnectResponse;
import com.galdarix.library.bluetooth.model.GattCharacter;
import com.galdarix.library.bluetooth.model.GattDescriptor;
import com.galdarix.library.bluetooth.model.GattProfile;
import com.galdarix.library.bluetooth.model.GattService;
import com.galdarix.library.json.JsonArray;
import com.galdarix.library.json.JsonObject;

public class ConnectGattCallback implements ConnectResponse {

    private String mac;

    private long callbackId;

    public ConnectGattCallback(String mac, long callbackId) {
        this.mac = mac;
        this.callbackId = callbackId;
    }

    @Override
    public void onGattResult(int code, GattProfile gatt) {

        if (code != 0) {
            BleHalNative.sendConnectGattResponse(code, mac, null, callbackId);
        } else {
            // code=0，包装报文

            JsonArray services = new JsonArray();
            // One service with one characteristic and one descriptor gives
            // [{"name":svc,"characters":[{"name":chr,"descriptors":[{"name":dsc,"value":...,"value_len":n}]}]}].
            for (GattService service : gatt.getServices()) {

                JsonObject jsonService = new JsonObject();
                jsonService.put("name", service.getUuid().toString());

                JsonArray characters = new JsonArray();
                for (GattCharacter character : service.getCharacters()) {

                    JsonObject jsonCharacter = new JsonObject();
                    jsonCharacter.put("name", character.getUuid().toString());
                    JsonArray descriptors = new JsonArray();
                    for (GattDescriptor descriptor : character.getDescriptors()) {

                        JsonObject jsonDescriptor = new JsonObject();
                        jsonDescriptor.put("name", descriptor.getUuid().toString());


                        byte[] data = descriptor.getValue();
                        // A descriptor with no value is sent as an empty array, giving value ""
                        // and value_len 0.
                        data = (data == null ? new byte[0] : data);
                        // NO_WRAP keeps the encoded text on one line; for example, the bytes 01 02
                        // 03 encode as "AQID".
                        jsonDescriptor.put("value", Base64.encodeToString(data, Base64.NO_WRAP));
                        // value_len is the byte count before Base64 encoding; an 8-byte value
                        // gives 8.
                        jsonDescriptor.put("value_len", data.length);
                        descriptors.add(jsonDescriptor);


                    }
                    jsonCharacter.put("descriptors", descriptors);
                    characters.add(jsonCharacter);


                }
                jsonService.put("characters", characters);
                services.add(jsonService);

            }
            BleHalNative.sendConnectGattResponse(code, mac, services.toString(), callbackId);

        }
    }
}
