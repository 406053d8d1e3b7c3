/*
 * Request body that carries Skip, Count and MerchantCode for a merchant barcode transaction query,
 * and its only constructor needs all three.
 */
package ir.brinevia.parna.mbank.Models.merchanttransaction;

import java.io.Serializable;

public class Request_MerchantBarcodeTransaction implements Serializable {
    private int Skip;
    private int Count;
    private String MerchantCode;

    public int getCount()
    {
        return Count;
    }

    public String getMerchantCode()
    {
        return MerchantCode;
    }

    public int getSkip()
    {
        return Skip;
    }

    public void setCount(int count)
    {
        Count = count;
    }

    public void setMerchantCode(String merchantCode)
    {
        MerchantCode = merchantCode;
    }

    public void setSkip(int skip)
    {
        Skip = skip;
    }

    /**
     * There is no no-argument constructor, so every instance starts from explicit values, for
     * example (0, 10, code) for skip 0 and count 10.
     */
    public Request_MerchantBarcodeTransaction(int skip, int count, String merchantCode)
    {
        Skip = skip;
        Count = count;
        MerchantCode = merchantCode;
    }
}
