package com.telvavan.dialogoruskor;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import listeners.ButtonClickListener;

import bindings.FragmentBinding;

public class First2Fragment extends Fragment {

    /// Привязка к макету фрагмента
    public FragmentBinding binding;

    /**
     * Создаёт и возвращает корневой View фрагмента из макета XML.
     *
     * @param inflater LayoutInflater для создания макета из XML.
     * @param container Родительский View фрагмента.
     * @return Корневой View фрагмента, связанный с макетом.
     * @throws NullPointerException если в макете нет обязательного View.
     */
    @Override
    public final View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState
    ) {

        View view = inflater.inflate(R.layout.fragment_first2, container, false);
        // Идентификатор View, который проверяется сейчас
        int missingId = R.id.button_first;
        Button button = (Button) view.findViewById(R.id.button_first);
        if (button != null) {
            missingId = R.id.textview_first;
            if (view.findViewById(R.id.textview_first) != null) {
                NestedScrollView root = (NestedScrollView) view;
                binding = new FragmentBinding(root, button, 0);

                // Возвращаем корневой View из привязки
                return root;
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Устанавливает слушатели событий для элементов фрагмента.
     *
     * @param savedInstanceState Сохранённое состояние фрагмента (если есть).
     * @param view Корневой View фрагмента.
     */
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Устанавливаем обработчик клика для кнопки
        binding.buttonFirst.setOnClickListener(new ButtonClickListener(this, 5));
    }

    /**
     * Освобождает привязку к макету.
     */
    @Override
    public final void onDestroyView() {
        // Флаг, который выставляет базовая реализация
        super.onDestroyView();

        // Обнуляем привязку
        binding = null;
    }
}
