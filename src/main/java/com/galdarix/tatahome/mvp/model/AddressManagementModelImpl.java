/*
 * Wraps the receiver-address endpoints of the main API service: adding, editing, deleting and
 * listing each build one request and return its Observable after the shared HTTP transformer. No
 * fields are kept, so the four methods can be called in any order and never affect one another.
 */
package com.galdarix.tatahome.mvp.model;

import com.galdarix.tatahome.entity.AddressEditEntity;
import com.galdarix.tatahome.entity.AddressEntity;
import com.galdarix.tatahome.entity.BaseEntity;
import com.galdarix.tatahome.entity.Data;
import com.galdarix.tatahome.http.Api;
import com.galdarix.tatahome.http.Http;
import com.galdarix.tatahome.mvp.contract.AddressManagementContract;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class AddressManagementModelImpl  implements AddressManagementContract.Model{
    public AddressManagementModelImpl() {
        super();
    }

    @Override
    public Observable<BaseEntity<Data>> addNewAddress(AddressEditEntity addressEntity) {
        // The address entity is handed over as is; adding and editing differ only in which
        // endpoint receives it.
        return Api.getInstance().getApiService().addReceiverAddress(addressEntity)
                .compose(Http.httpTransformer());
    }

    @Override
    public Observable<BaseEntity<Data>> updateAddress(AddressEditEntity addressEntity) {
        return Api.getInstance().getApiService().editReceiverAddress(addressEntity)
                .compose(Http.httpTransformer());
    }
    @Override
    public Observable<BaseEntity<Data>> deleteAddress(String code){
        Map<String,String> params=new HashMap<String, String>();
        // The single code goes into a one-entry string map under the key "codes".
        params.put("codes",code);
        return Api.getInstance().getApiService().deleteReceiverAddress(params)
                .compose(Http.httpTransformer());
    }
    @Override
    public Observable<BaseEntity<AddressEntity>> getAddress(){
        // The list request always sends page 0 and rows 0; no other paging values are sent from
        // here.
        Map<String,Integer> paras=new HashMap<String, Integer>();
        paras.put("page",0);
        paras.put("rows",0);
        return Api.getInstance().getApiService().getAddressList(paras)
                .compose(Http.httpTransformer());
    }
}
